package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the settable future inside androidx.concurrent's completer future: the first of
 * set / setException / cancel wins, later ones return false.
 */
public final class SettableValue<T> implements Future<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable failure;
    private boolean cancelled;

    private synchronized boolean finish(Object v, Throwable t, boolean c) {
        if (done.getCount() == 0) return false;
        value = v;
        failure = t;
        cancelled = c;
        done.countDown();
        return true;
    }

    public boolean set(Object v) {
        return finish(v, null, false);
    }

    public boolean setException(Throwable t) {
        return finish(null, t, false);
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // Ignores mayInterrupt; the library's future records it for wasInterrupted and calls
        // interruptTask.
        return finish(null, null, true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @SuppressWarnings("unchecked")
    private synchronized T outcome() throws ExecutionException {
        if (cancelled) throw new CancellationException();
        if (failure != null) throw new ExecutionException(failure);
        return (T) value;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        done.await();
        return outcome();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) throw new TimeoutException();
        return outcome();
    }
}
