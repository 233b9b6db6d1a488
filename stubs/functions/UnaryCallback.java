package functions;

/** Stand-in for Kotlin's one-argument function type. */
public interface UnaryCallback {
    Object invoke(Object value);
}
