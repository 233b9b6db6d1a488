package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import listenable.ListenableValue;

/** Stand-in for androidx.concurrent's completer-backed future: reads go to its delegate. */
public final class CompleterFuture<T> implements ListenableValue<T> {
    public final FutureCompleter<T> completer;
    public final SettableValue<T> delegate = new SettableValue<>();

    public CompleterFuture(FutureCompleter<T> completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // Only cancels the delegate; the library's future also tells its completer, so
        // cancellation listeners run.
        return delegate.cancel(mayInterrupt);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public String toString() {
        return "CompleterFuture[tag=" + completer.tag + ", done=" + isDone() + "]";
    }
}
