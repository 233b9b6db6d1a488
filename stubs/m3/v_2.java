package m3;

/** Stand-in for Glide's Resource (obfuscated name): holds a loaded value. */
public interface v_2 {
    Object get();
}
