package app.measurement;

/**
 * Stand-in for protobuf's Utf8 helper: the state of a sequence cut off by the limit. The lead byte
 * is bytes[index - 1]; 0 would mean complete, -1 malformed, anything else incomplete.
 */
public final class Utf8Support {
    public static int checkTail(byte[] bytes, int index, int limit) {
        int lead = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return lead > -12 ? -1 : lead;
            case 1:
                return lead > -12 || bytes[index] > -65 ? -1 : lead ^ (bytes[index] << 8);
            case 2:
                return lead > -12 || bytes[index] > -65 || bytes[index + 1] > -65 ? -1
                        : lead ^ (bytes[index] << 8) ^ (bytes[index + 1] << 16);
            default:
                throw new AssertionError();
        }
    }
}
