/*
 * Checks that Functions.ERROR_CONSUMER wraps the error it receives in
 * qa.OnErrorNotImplementedException, keeping that error as the cause, and passes it to the current
 * thread's uncaught-exception handler instead of throwing.
 */
package app.functions;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class FunctionsTest {
    @Test
    public void errorConsumerHandsTheErrorToTheUncaughtHandler() {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        AtomicReference<Throwable> seen = new AtomicReference<>();
        // The recording handler stands in for the real one, so the consumer's report is captured
        // and does not end the test.
        thread.setUncaughtExceptionHandler((t, e) -> seen.set(e));
        try {
            IllegalStateException error = new IllegalStateException("x");
            Functions.ERROR_CONSUMER.accept(error);
            assertTrue(seen.get() instanceof qa.OnErrorNotImplementedException);
            assertSame(error, seen.get().getCause());
        } finally {
            // Restoring the old handler in finally keeps later tests on this thread unaffected,
            // even if an assertion fails.
            thread.setUncaughtExceptionHandler(old);
        }
    }
}
