/*
 * Checks three small helpers. StringFormatter.lenientFormat fills %s placeholders in turn and
 * never fails. Utf8Validator accepts well-formed UTF-8 and rejects each kind of malformed
 * sequence. BoundedByteArray exposes a prefix of an array and checks every index against that
 * prefix.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TextAndBytesTest {
    @Test
    public void lenientFormatFillsPlaceholdersAndKeepsTheRest() {
        // One placeholder takes 1, and the leftover argument 2 is appended in brackets after a
        // space: "a1b [2]".
        assertEquals("a1b [2]", StringFormatter.lenientFormat("a%sb", 1, 2));
        // Too few arguments leave the unused %s as literal text.
        assertEquals("x=only y=%s", StringFormatter.lenientFormat("x=%s y=%s", "only"));
        assertEquals("v=null", StringFormatter.lenientFormat("v=%s", (Object) null));
        Object bad = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        // A toString that throws must not escape; the text shows the class name and identity, then
        // " threw" and the exception class, inside angle brackets.
        String text = StringFormatter.lenientFormat("%s!", bad);
        assertTrue(text, text.startsWith("<" + bad.getClass().getName() + "@"));
        assertTrue(text, text.endsWith(" threw java.lang.IllegalStateException>!"));
    }

    /**
     * Each int is cast to byte, so values from 0x80 up become negative bytes, as in real UTF-8
     * input.
     */
    private static boolean valid(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return new Utf8Validator() { }.isValidUtf8(bytes, 0, bytes.length);
    }

    @Test
    public void utf8ValidatorAcceptsWellFormedTextOnly() {
        // The string holds one-, two-, three- and four-byte UTF-8 sequences in turn.
        byte[] text = "añ€😀".getBytes(StandardCharsets.UTF_8);
        assertTrue(new Utf8Validator() { }.isValidUtf8(text, 0, text.length));
        // An empty array is valid.
        assertTrue(valid());
        // C0 80 is a two-byte encoding of a code point that fits in one byte.
        assertFalse("overlong", valid(0xC0, 0x80));
        // ED A0 80 would decode to U+D800, a surrogate, which UTF-8 must not encode.
        assertFalse("surrogate", valid(0xED, 0xA0, 0x80));
        assertFalse("truncated", valid(0xE2, 0x82));
        // F4 90 80 80 would decode to U+110000, one above the highest code point.
        assertFalse("above U+10FFFF", valid(0xF4, 0x90, 0x80, 0x80));
        assertFalse("lone lead", valid(0xC3));
        assertFalse("stray continuation", valid(0x41, 0x80));
    }

    @Test
    public void boundedByteArrayChecksItsBounds() {
        // The backing array has 5 bytes, but the view covers only the first 4, so index 4 is out
        // of range even though the array has it.
        BoundedByteArray bytes = new BoundedByteArray(new byte[] {1, 2, 3, 4, 5}, 4);
        assertEquals(4, bytes.getLength());
        assertEquals(4, bytes.byteAt(3));
        try {
            bytes.byteAt(4);
            fail();
        } catch (ArrayIndexOutOfBoundsException e) {
            // The message lists both the index and the length: "Index > length: 4, 4".
            assertEquals("Index > length: 4, 4", e.getMessage());
        }
        try {
            bytes.byteAt(-1);
            fail();
        } catch (ArrayIndexOutOfBoundsException e) {
            assertEquals("Index < 0: -1", e.getMessage());
        }
        try {
            // A length longer than the array is refused when the object is built.
            new BoundedByteArray(new byte[2], 3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
