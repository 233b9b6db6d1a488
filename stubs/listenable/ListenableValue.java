package listenable;

import java.util.concurrent.Future;

/** Stand-in for Guava's ListenableFuture: a future handed back to callers. */
public interface ListenableValue<T> extends Future<T> {
}
