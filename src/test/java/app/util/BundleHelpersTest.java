package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import results.Results;

@RunWith(RobolectricTestRunner.class)
public class BundleHelpersTest {
    @Test
    public void receiverResumesOnlyOnce() {
        List<Object> resumed = new ArrayList<>();
        ContinuationOutcomeReceiver<String, Exception> receiver = new ContinuationOutcomeReceiver<>(resumed::add);
        Exception error = new Exception("no");
        receiver.onError(error);
        receiver.onResult("late");
        assertEquals(1, resumed.size());
        assertSame(error, ((Results.Failure) resumed.get(0)).exception);
        assertEquals("ContinuationOutcomeReceiver(outcomeReceived = true)", receiver.toString());
    }
}
