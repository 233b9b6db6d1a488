package results;

/** Stand-in for Kotlin's Result helpers: a failure is a value that wraps its exception. */
public final class Results {
    /** The value a continuation is resumed with when the work failed. */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }

    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }
}
