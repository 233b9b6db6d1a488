package app.measurement;

/** Stand-in for protobuf's ByteString: an immutable run of bytes, equal by content. */
public abstract class ByteSequence {
    public static final ByteSequence EMPTY = new ArrayByteSequence(new byte[0]);

    public abstract byte byteAt(int index);

    public abstract int getLength();

    public abstract int getOffset();

    /** byteAt without the bounds check. */
    public abstract byte safeByteAt(int index);

    /** Checks 0 <= start <= end <= size and returns the length end - start. */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            if (end < start) throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ByteSequence)) return false;
        ByteSequence that = (ByteSequence) other;
        if (that.getLength() != getLength()) return false;
        for (int i = 0; i < getLength(); i++) {
            if (safeByteAt(i) != that.safeByteAt(i)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is recomputed on every call, while protobuf's ByteString computes this same
        // value once and caches it.
        int h = getLength();
        for (int i = 0; i < getLength(); i++) h = h * 31 + safeByteAt(i);
        return h == 0 ? 1 : h;
    }
}
