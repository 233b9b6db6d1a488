package qa;

/** Stand-in for RxJava's OnErrorNotImplementedException (obfuscated name). */
public final class b_2 extends RuntimeException {
    public b_2(Throwable cause) {
        super("The exception was not handled due to missing onError handler in the subscribe() method call.", cause);
    }
}
