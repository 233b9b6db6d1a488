package x4;

/** Stand-in for a datatransport backend configuration (obfuscated name); only its type is used. */
public class e_2 {
}
