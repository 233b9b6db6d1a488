/*
 * Tests asListenableFuture, which exposes a coroutine Deferred as a ListenableValue future that
 * follows the deferred's value, failure and cancellation.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import listenable.ListenableValue;
import org.junit.Test;

public class DeferredKtTest {
    @Test
    public void futureGetsTheDeferredValueWhenItCompletes() throws Exception {
        // A null parent gives a deferred that completes only when the test completes it.
        CompletableDeferred<String> job = CompletableDeferredKt.CompletableDeferred(null);
        ListenableValue future = DeferredKt.asListenableFuture(job, null, 1);
        // The future is not done before the deferred completes; once it does, get returns the same
        // value.
        assertFalse(future.isDone());
        job.complete("done");
        assertEquals("done", future.get());
    }

    @Test
    public void failureAndCancellationReachTheFuture() throws Exception {
        CompletableDeferred<String> failed = CompletableDeferredKt.CompletableDeferred(null);
        IllegalStateException cause = new IllegalStateException("boom");
        failed.completeExceptionally(cause);
        ListenableValue future = DeferredKt.asListenableFuture(failed, null, 0);
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            // The failure reaches get as an ExecutionException whose cause is the very same
            // exception object.
            assertSame(cause, e.getCause());
        }
        CompletableDeferred<String> cancelled = CompletableDeferredKt.CompletableDeferred(null);
        ListenableValue second = DeferredKt.asListenableFuture(cancelled, null, 1);
        cancelled.cancel(null);
        // Cancelling the deferred cancels the future too.
        assertTrue(second.isCancelled());
    }

    @Test
    public void aNullDeferredFailsTheFuture() {
        // A null deferred does not throw here; the failure appears from get, with a
        // NullPointerException as its cause.
        ListenableValue future = DeferredKt.asListenableFuture(null, null, 1);
        try {
            future.get();
            fail();
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
    }
}
