package app.value;

/** Stand-in for the library's optional boolean: TRUE, FALSE, or UNSET when none is available. */
public final class BooleanValue {
    public static final BooleanValue TRUE = new BooleanValue(true, true);
    public static final BooleanValue FALSE = new BooleanValue(false, true);
    public static final BooleanValue UNSET = new BooleanValue(false, false);

    public final boolean value;
    private final boolean available;

    private BooleanValue(boolean value, boolean available) {
        this.value = value;
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
