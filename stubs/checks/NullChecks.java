package checks;

/** Stand-in for Kotlin's parameter null check (Intrinsics): throws on a null argument. */
public final class NullChecks {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
