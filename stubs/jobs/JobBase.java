package jobs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import functions.UnaryCallback;

/**
 * Stand-in for kotlinx.coroutines' job machinery behind a Deferred: completes once, with a value or
 * a cause (a CancellationException when cancelled), and tells each completion handler the cause,
 * or null after a normal completion.
 */
public class JobBase<T> implements DeferredValue<T> {
    private final List<UnaryCallback> handlers = new ArrayList<>();
    private boolean done;
    private T value;
    private Throwable cause;

    public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, UnaryCallback handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        if (invokeImmediately) handler.invoke(cause);
    }

    public boolean complete(T v) {
        return finish(v, null);
    }

    public boolean completeExceptionally(Throwable t) {
        return finish(null, t);
    }

    public boolean cancel() {
        return finish(null, new CancellationException("Job was cancelled"));
    }

    private boolean finish(T v, Throwable t) {
        List<UnaryCallback> toRun;
        synchronized (this) {
            if (done) return false;
            done = true;
            value = v;
            cause = t;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (UnaryCallback h : toRun) h.invoke(t);
        return true;
    }

    @Override
    public synchronized T getCompleted() {
        if (!done) throw new IllegalStateException("This job has not completed yet");
        if (cause != null) throw new IllegalStateException("This job completed with an exception", cause);
        return value;
    }
}
