package app.measurement;

/** Stand-in for the measurement interpreter's string value (the argument of require). */
public final class StringValue extends ScriptValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
