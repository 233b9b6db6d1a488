package qa;

/** Stand-in for RxJava's OnErrorNotImplementedException. */
public final class OnErrorNotImplementedException extends RuntimeException {
    /**
     * Unlike RxJava's class, the message does not end with the cause's text.
     */
    public OnErrorNotImplementedException(Throwable cause) {
        super("The exception was not handled due to missing onError handler in the subscribe() method call.", cause);
    }
}
