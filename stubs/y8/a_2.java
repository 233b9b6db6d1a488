package y8;

/** Stand-in for a library source type (obfuscated name); only its type is used. */
public interface a_2 {
}
