package n3;

/** Stand-in for Glide's BitmapPool (obfuscated name); only its type is used. */
public interface c_2 {
}
