package y;

/** Stand-in for a compiler-generated string concatenation helper. */
public final class StringConcat {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
