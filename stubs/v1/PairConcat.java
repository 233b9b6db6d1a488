package v1;

/** Stand-in for a compiler-generated string concatenation helper. */
public final class PairConcat {
    public static String concat(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }
}
