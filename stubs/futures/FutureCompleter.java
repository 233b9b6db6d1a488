package futures;

/**
 * Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer: links a future, a tag
 * for messages, and whether an outcome was tried and delivered.
 */
public final class FutureCompleter<T> {
    public CompleterFuture<T> future;
    public Object tag;
    public boolean attemptedSetting;
    public boolean completed;

    public void markCompleted() {
        completed = true;
        future = null;
    }
}
