/*
 * Views only the first length bytes of a backing array as a byte sequence that starts at offset
 * zero. The constructor rejects a length outside the array through checkRange; byteAt checks each
 * index, while safeByteAt indexes the array directly.
 */
package app.measurement;

public final class BoundedByteArray extends ArrayByteSequence {
    public final int length;

    public BoundedByteArray(byte[] bytes, int length) {
        super(bytes);
        ByteSequence.checkRange(0, length, bytes.length);
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // Negative when index < 0 or index >= length.
        if (((length - (index + 1)) | index) >= 0) {
            return this.bytes[index];
        }
        // Reached only for index < 0 or index >= length; e.g. length 4 and index 4 throws "Index >
        // length: 4, 4".
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
        }
        throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + length);
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final byte safeByteAt(int index) {
        return this.bytes[index];
    }
}
