package app.measurement;

/** Stand-in for the measurement SDK's lazy value lookup. */
public interface ValueLookup {
    Object lookup();
}
