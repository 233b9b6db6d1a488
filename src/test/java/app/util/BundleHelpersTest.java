/*
 * Checks that ContinuationOutcomeReceiver resumes its Kotlin continuation at most once. The first
 * outcome, error or result, wins and is passed on; later outcomes are dropped. toString reports
 * whether an outcome has arrived.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleHelpersTest {
    @Test
    public void receiverResumesOnlyOnce() {
        List<Object> resumed = new ArrayList<>();
        // This continuation records every resumeWith call, so a second resume would show up as a
        // second entry.
        ContinuationOutcomeReceiver<String, Exception> receiver = new ContinuationOutcomeReceiver<>(new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed.add(result);
            }
        });
        Exception error = new Exception("no");
        receiver.onError(error);
        // This result comes after the error and must be ignored.
        receiver.onResult("late");
        assertEquals(1, resumed.size());
        // An error is passed as a Kotlin Result.Failure holding the same exception object.
        assertSame(error, ((Result.Failure) resumed.get(0)).exception);
        assertEquals("ContinuationOutcomeReceiver(outcomeReceived = true)", receiver.toString());
    }
}
