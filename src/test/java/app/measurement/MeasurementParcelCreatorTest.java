/*
 * Builds parcels by hand in a field-tagged layout and feeds them to MeasurementParcelCreator. Each
 * field is a header int followed by its data. A short field packs its byte size in the high 16
 * bits and its id in the low 16, so (8 << 16) | 1 is field 1 with an 8-byte long. A long field
 * uses 0xFFFF in the high half and puts the size in the next int. The whole object is one long
 * field, so the parser can skip fields it does not know by their size. The parser also refuses
 * input that lacks that outer header.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementParcelCreatorTest {
    /** Writes a field header with room for the size, returns where the data starts. */
    private static int begin(Parcel p, int id) {
        // The size is not known yet, so a 0 is written in its place and patched by end.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /**
     * Patches the size int just before start with the number of bytes written since start, then
     * moves back to the end. For example, if start is 8 and 40 bytes follow, position 4 gets 40
     * and the position returns to 48.
     */
    private static void end(Parcel p, int start) {
        int endPos = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(endPos - start);
        p.setDataPosition(endPos);
    }

    @Test
    public void readsKnownFieldsAndSkipsUnknownOnes() {
        Parcel p = Parcel.obtain();
        int object = begin(p, 0x4F45);
        p.writeInt((8 << 16) | 1);
        p.writeLong(42L);
        p.writeInt((4 << 16) | 3);
        // Field 3 holds the int 1, which is expected to read as flag true.
        p.writeInt(1);
        int s = begin(p, 4);
        p.writeString("origin");
        end(p, s);
        // Field 99 is not known; its 4-byte size lets the parser skip the 7 and go on to the
        // bundle.
        p.writeInt((4 << 16) | 99);
        p.writeInt(7);
        int b = begin(p, 7);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        p.writeBundle(bundle);
        end(p, b);
        // The object's size is patched last, after all nested fields are written, so it covers
        // them all.
        end(p, object);
        p.setDataPosition(0);

        MeasurementParams params = (MeasurementParams) new MeasurementParcelCreator().createFromParcel(p);
        assertEquals(42L, params.firstLong);
        // Fields never written keep their defaults: 0 for secondLong and null for secondString.
        assertEquals(0L, params.secondLong);
        assertTrue(params.flag);
        assertEquals("origin", params.firstString);
        assertNull(params.secondString);
        assertEquals("v", params.bundle.getString("k"));
    }

    @Test
    public void refusesAParcelWithoutObjectHeader() {
        Parcel p = Parcel.obtain();
        // The parcel starts with a plain field header and no object header, which must give
        // IllegalArgumentException.
        p.writeInt((8 << 16) | 1);
        p.writeLong(1L);
        p.setDataPosition(0);
        try {
            new MeasurementParcelCreator().createFromParcel(p);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
