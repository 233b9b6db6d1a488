/*
 * Shared no-op singletons for Runnable, ra.Action and ra.Consumer, plus an error consumer that
 * forwards to za.RxJavaPlugins.onError. Each is created once when the class loads and holds no
 * state, so the same instance can be reused anywhere.
 */
package app.functions;

public final class Functions {
  public static final Runnable EMPTY_RUNNABLE = new EmptyRunnable();

  public static final ra.Action EMPTY_ACTION = new EmptyAction();

  public static final ra.Consumer<Object> EMPTY_CONSUMER = new EmptyConsumer();

  public static final ra.Consumer<Throwable> ERROR_CONSUMER = new ErrorConsumer();

  // Runnables and Actions

  public static final class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }

    @Override
    public String toString() {
      // Fixed names make the shared instances easy to recognise when they are printed.
      return "EmptyRunnable";
    }
  }

  public static final class EmptyAction implements ra.Action {
    @Override
    public String toString() {
      return "EmptyAction";
    }
  }

  /**
   * accept discards every value it receives, null included.
   */
  public static final class EmptyConsumer implements ra.Consumer<Object> {
    @Override
    public void accept(Object v) {
    }

    @Override
    public String toString() {
      return "EmptyConsumer";
    }
  }

  /**
   * Errors are not dropped. Each throwable is wrapped in qa.OnErrorNotImplementedException and passed to za.RxJavaPlugins.onError.
   */
  public static final class ErrorConsumer implements ra.Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
      za.RxJavaPlugins.onError(new qa.OnErrorNotImplementedException(throwable));
    }
  }
}
