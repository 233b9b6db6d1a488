package app.measurement;

/** Stand-in for the measurement interpreter's value type. */
public abstract class ScriptValue {
    public static final ScriptValue UNDEFINED = new ScriptValue() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
