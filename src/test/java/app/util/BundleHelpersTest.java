package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import results.Results;

@RunWith(RobolectricTestRunner.class)
public class BundleHelpersTest {
    @Test
    public void valuesAreStoredAndNullKeysRefused() {
        Bundle bundle = new Bundle();
        Binder binder = new Binder();
        BundleBinderKt.putBinder(bundle, "b", binder);
        BundleSizeKt.putSize(bundle, "s", new Size(3, 4));
        assertSame(binder, bundle.getBinder("b"));
        assertEquals(new Size(3, 4), bundle.getSize("s"));
        try {
            BundleSizeKt.putSizeF(bundle, null, null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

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
