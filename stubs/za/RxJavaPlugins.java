/*
 * Reports an error that nothing else handles, but with no handler settable through setErrorHandler
 * and no wrapping in UndeliverableException, both of which RxJava's own onError applies.
 */
package za;

/**
 * Stand-in for RxJavaPlugins: an error nobody handles is printed and handed to
 * the current thread's uncaught-exception handler.
 */
public final class RxJavaPlugins {
    public static void onError(Throwable error) {
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) handler.uncaughtException(thread, error);
    }
}
