package b7;

/** Stand-in for a measurement service internal (obfuscated name); only its type is used. */
public class k4_2 {
}
