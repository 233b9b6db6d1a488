package k3;

/** Stand-in for Glide's Key (obfuscated name); only its type is used. */
public interface c_2 {
}
