/*
 * Checks getInitials: the first letter of each of the first three space-separated parts, and an
 * empty string for blank or null names.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUtilsTest {
    @Test
    public void initialsTakeUpToThreePartsAndSpacesAloneGiveNone() {
        assertEquals("JRR", ContactUtils.getInitials("John Ronald Reuel Tolkien"));
        // The empty part between the two spaces uses one of the three slots and adds no letter, so
        // c is dropped.
        assertEquals("ab", ContactUtils.getInitials("a  b c"));
        assertEquals("", ContactUtils.getInitials("   "));
        assertEquals("", ContactUtils.getInitials(null));
    }
}
