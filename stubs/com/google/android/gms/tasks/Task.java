package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' Task: finishes once with a result or an exception and then tells
 * its completion listeners (at once for listeners added later).
 */
public class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // Throws a plain RuntimeException here, where Play services throws
        // RuntimeExecutionException, a subclass of it.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    /** The result; an exception of the given type is thrown as is, any other one wrapped. */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) throw type.cast(exception);
        return getResult();
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Runs at once on the caller's thread.
        listener.onComplete(this);
        return this;
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<OnCompleteListener<T>> toCall;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run on the thread that finishes the task, where Play services posts them to
        // the main thread.
        for (OnCompleteListener<T> l : toCall) l.onComplete(this);
    }
}
