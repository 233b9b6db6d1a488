package tasks;

/**
 * Stand-in for Play services' Task (compile-only here; owned by library pieces): an already
 * finished task with its result; listeners are called at once.
 */
public class ResultTask<T> {
    public interface CompleteListener {
        void onComplete(ResultTask<?> task);
    }

    private final T result;

    private ResultTask(T result) {
        this.result = result;
    }

    public static <T> ResultTask<T> forResult(T result) {
        return new ResultTask<>(result);
    }

    public <X extends Throwable> T getResultOrThrow(Class<X> type) throws X {
        return result;
    }

    public ResultTask<T> addCompleteListener(CompleteListener listener) {
        listener.onComplete(this);
        return this;
    }
}
