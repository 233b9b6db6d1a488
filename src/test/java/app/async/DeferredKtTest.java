package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.ExecutionException;

import jobs.JobBase;
import listenable.ListenableValue;
import org.junit.Test;

public class DeferredKtTest {
    @Test
    public void futureGetsTheDeferredValueWhenItCompletes() throws Exception {
        JobBase<String> job = new JobBase<>();
        ListenableValue future = DeferredKt.asListenableFuture(job, null, 1);
        assertFalse(future.isDone());
        job.complete("done");
        assertEquals("done", future.get());
    }

    @Test
    public void failureAndCancellationReachTheFuture() throws Exception {
        JobBase<String> failed = new JobBase<>();
        IllegalStateException cause = new IllegalStateException("boom");
        failed.completeExceptionally(cause);
        ListenableValue future = DeferredKt.asListenableFuture(failed, null, 0);
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause());
        }
        JobBase<String> cancelled = new JobBase<>();
        ListenableValue second = DeferredKt.asListenableFuture(cancelled, null, 1);
        cancelled.cancel();
        assertTrue(second.isCancelled());
    }

    @Test
    public void aDeferredThatIsNoJobFailsTheFuture() {
        ListenableValue future = DeferredKt.asListenableFuture(() -> "x", null, 1);
        try {
            future.get();
            fail();
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof ClassCastException);
        }
    }
}
