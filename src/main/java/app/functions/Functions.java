package app.functions;

public final class Functions {
  /**
   * These are shared instances with no state, so reuse them instead of creating new ones.
   */
  public static final Runnable EMPTY_RUNNABLE = new EmptyRunnable();

  public static final ra.a_2 EMPTY_ACTION = new EmptyAction();

  public static final ra.b_2<Object> EMPTY_CONSUMER = new EmptyConsumer();

  public static final ra.b_2<Throwable> ERROR_CONSUMER = new ErrorConsumer();

  // Runnables and Actions

  public static final class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }

    @Override
    public String toString() {
      return "EmptyRunnable";
    }
  }

  public static final class EmptyAction implements ra.a_2 {
    @Override
    public String toString() {
      return "EmptyAction";
    }
  }

  public static final class EmptyConsumer implements ra.b_2<Object> {
    @Override
    public void a(Object v) {
    }

    @Override
    public String toString() {
      return "EmptyConsumer";
    }
  }

  /**
   * Errors are not dropped. Each throwable is wrapped in qa.b_2 and passed to za.a_2.a.
   */
  public static final class ErrorConsumer implements ra.b_2<Throwable> {

    @Override
    public void a(Throwable throwable) {
      za.a_2.a(new qa.b_2(throwable));
    }
  }
}
