package app.measurement;

/** Stand-in for the measurement SDK's consent flags implementation. */
public final class ConsentFlagsImpl implements ConsentFlags {
}
