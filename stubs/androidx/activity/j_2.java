package androidx.activity;

/** Stand-in for a compiler-generated string concatenation helper (obfuscated name). */
public final class j_2 {
    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
