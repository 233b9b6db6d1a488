package checks;

/** Stand-in for Play services' Preconditions.checkArgument. */
public class Conditions {
    public static void checkArgument(boolean condition, Object message) {
        if (!condition) throw new IllegalArgumentException(String.valueOf(message));
    }
}
