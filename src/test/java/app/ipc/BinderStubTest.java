/*
 * Runs a small BinderStub subclass through onTransact on Robolectric parcels. A call passes only
 * if its interface token matches the descriptor given to the constructor, and only then reaches
 * dispatchTransaction. A wrong token raises SecurityException, and a right token with a code that
 * dispatchTransaction does not handle gives false.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderStubTest {
    /**
     * Handles only code 1: it reads one int and writes double it to the reply, and it returns
     * false for every other code.
     */
    static class Echo extends BinderStub {
        Echo() { super("test.Echo"); }
        @Override public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            if (code != 1) return false;
            reply.writeInt(data.readInt() * 2);
            return true;
        }
    }

    @Test
    public void callsWithTheTokenAreDispatchedOthersRefused() throws Exception {
        Echo echo = new Echo();
        // queryLocalInterface with the stub's own descriptor is expected to return the stub
        // itself.
        assertSame(echo, echo.queryLocalInterface("test.Echo"));
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken("test.Echo");
        data.writeInt(21);
        // Writing leaves the position at the end, so it is rewound for onTransact to read the
        // token and then 21.
        data.setDataPosition(0);
        assertTrue(echo.onTransact(1, data, reply, 0));
        reply.setDataPosition(0);
        // 21 doubled is 42, read back after rewinding the reply.
        assertEquals(42, reply.readInt());

        Parcel wrong = Parcel.obtain();
        wrong.writeInterfaceToken("other");
        wrong.setDataPosition(0);
        try {
            // The token "other" does not match "test.Echo", so SecurityException must be thrown
            // before dispatch.
            echo.onTransact(1, wrong, Parcel.obtain(), 0);
            fail();
        } catch (SecurityException expected) {
        }
        Parcel plain = Parcel.obtain();
        plain.writeInterfaceToken("test.Echo");
        plain.setDataPosition(0);
        // The token is right, but Echo refuses code 2, so onTransact passes that false on.
        assertFalse(echo.onTransact(2, plain, Parcel.obtain(), 0));
    }
}
