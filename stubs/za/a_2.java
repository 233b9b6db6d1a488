package za;

/**
 * Stand-in for RxJavaPlugins (obfuscated name): an error nobody handles is printed and handed to
 * the current thread's uncaught-exception handler.
 */
public final class a_2 {
    public static void a(Throwable error) {
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) handler.uncaughtException(thread, error);
    }
}
