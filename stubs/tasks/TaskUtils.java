// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
package tasks;

public final class TaskUtils {
    /** A task already finished with this result. */
    public static <T> ResultTask<T> forResult(T result) {
        return new ResultTask<T>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public T getResult() {
                return result;
            }
        };
    }
}
