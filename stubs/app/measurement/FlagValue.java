package app.measurement;

/**
 * Stand-in for a Phenotype flag. No flag service runs here, so nothing overrides a flag and it
 * reads as its default.
 */
public final class FlagValue {
    public final FlagFactory factory;
    public final String name;
    public final Object defaultValue;

    public FlagValue(FlagFactory factory, String name, Object defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object getValue() {
        return defaultValue;
    }
}
