package e;

/** Stand-in for a compiler-generated string concatenation helper. */
public final class IntConcat {
    public static String concat(String text, int value) {
        return text + value;
    }
}
