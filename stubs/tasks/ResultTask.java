package tasks;

/**
 * Stand-in for Play services' Task (compile-only here, written by billing and weather; owned by
 * library pieces): finished once with a result, it tells its completion listeners (at once for
 * listeners added later).
 */
public class ResultTask<T> {
    public interface CompleteListener<T> {
        void onComplete(ResultTask<T> task);
    }

    private boolean complete;
    private T result;
    private CompleteListener<T> listener;

    public boolean isSuccessful() {
        return complete;
    }

    public Exception getException() {
        return null;
    }

    public T getResult() {
        return result;
    }

    public <X extends Throwable> T getResultOrThrow(Class<X> type) throws X {
        return result;
    }

    public ResultTask<T> addCompleteListener(CompleteListener<T> listener) {
        if (complete) listener.onComplete(this);
        else this.listener = listener;
        return this;
    }

    public void setResult(T value) {
        complete = true;
        result = value;
        if (listener != null) listener.onComplete(this);
    }
}
