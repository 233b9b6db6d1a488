package app.value;

/** Stand-in for the library's optional number: a value, or UNSET when none is available. */
public final class NumberValue {
    public static final NumberValue UNSET = new NumberValue(Double.NaN, false);

    public final double value;
    private final boolean available;

    public NumberValue(double value) {
        this(value, true);
    }

    private NumberValue(double value, boolean available) {
        this.value = value;
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
