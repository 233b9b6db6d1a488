package app.measurement;

/** Stand-in for the measurement SDK's consent flags; no members are used. */
public interface ConsentFlags {
}
