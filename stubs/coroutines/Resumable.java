package coroutines;

/** Stand-in for Kotlin's Continuation: resumed once with a value or a failure (see results.Results). */
public interface Resumable<T> {
    void resumeWith(Object result);
}
