package k3;

/** Stand-in for Glide's Options (obfuscated name); only its type is used. */
public class e_2 {
}
