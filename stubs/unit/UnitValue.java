package unit;

/** Stand-in for Kotlin's Unit: the one value a function without a result returns. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
