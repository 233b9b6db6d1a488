package app.measurement;

/** Stand-in for the measurement interpreter's number value. */
public final class NumberValue extends ScriptValue {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
