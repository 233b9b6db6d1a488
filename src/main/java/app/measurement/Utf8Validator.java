/*
 * Returns whether bytes from index up to limit form well-formed UTF-8, and true for an empty
 * range. After skipping leading ASCII, it walks one encoded character at a time using signed-byte
 * comparisons. State ends at 0 only for valid input, and a three- or four-byte sequence cut off at
 * the end is judged by Utf8Support.checkTail.
 */
package app.measurement;

public abstract class Utf8Validator {

    public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Skip the leading ASCII bytes.
        for (; index < limit && bytes[index] >= 0; index++) {}
        int state;
        outer: {
            // E.g. 0x41 0xC3 0xA9: 0x41 is skipped, lead -61 passes the two-byte check, -87 is a
            // continuation byte, and index reaches limit, so the result is true.
            if (index < limit) {
                while (index < limit) {
                    int next = index + 1;
                    // Bytes are signed: -32 is 0xE0 and -16 is 0xF0, the bounds that separate
                    // two-, three- and four-byte lead bytes.
                    state = bytes[index];
                    sequence: {
                        if (state < 0) {
                            if (state >= -32) {
                                if (state < -16) {
                                    // Three-byte sequence.
                                    if (next >= limit - 1) {
                                        state = Utf8Support.checkTail(bytes, next, limit);
                                        break outer;
                                    }
                                    int third = next + 1;
                                    byte second = bytes[next];
                                    // The second byte must be a continuation byte (0x80..0xBF,
                                    // i.e. <= -65). After lead 0xE0 it must be at least 0xA0,
                                    // which rejects overlong forms; after 0xED it must be below
                                    // 0xA0, which rejects surrogates.
                                    if (second <= -65 && (state != -32 || second >= -96) && (state != -19 || second < -96)) {
                                        index = third + 1;
                                        if (bytes[third] <= -65) {
                                            continue;
                                        }
                                    }
                                } else {
                                    // Four-byte sequence.
                                    if (next >= limit - 2) {
                                        state = Utf8Support.checkTail(bytes, next, limit);
                                        break outer;
                                    }
                                    int third = next + 1;
                                    int second = bytes[next];
                                    if (second <= -65) {
                                        second += 112;
                                        // With 112 added to the second byte and the lead shifted
                                        // left 28, the top two bits are zero only for allowed
                                        // pairs, rejecting overlong forms after 0xF0 and code
                                        // points above U+10FFFF.
                                        if (second + (state << 28) >> 30 == 0) {
                                            int fourth = third + 1;
                                            if (bytes[third] <= -65) {
                                                next = fourth + 1;
                                                if (bytes[fourth] <= -65) {
                                                    break sequence;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Two-byte sequence.
                                if (next >= limit) {
                                    // A two-byte lead at the very end leaves state at that
                                    // negative byte, so the result is false.
                                    break outer;
                                }
                                // Leads 0xC0 and 0xC1, and stray continuation bytes, fall below
                                // -62 and are rejected.
                                if (state >= -62) {
                                    index = next + 1;
                                    if (bytes[next] <= -65) {
                                        continue;
                                    }
                                }
                            }
                            state = -1;
                            break outer;
                        }
                    }
                    index = next;
                }
            }
            state = 0;
        }
        return state == 0;
    }
}
