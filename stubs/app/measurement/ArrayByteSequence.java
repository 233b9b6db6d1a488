package app.measurement;

/** Stand-in for protobuf's LiteralByteString: a byte sequence over a whole array. */
public class ArrayByteSequence extends ByteSequence {
    protected final byte[] bytes;

    public ArrayByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public int getLength() {
        return bytes.length;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public byte safeByteAt(int index) {
        return bytes[index];
    }
}
