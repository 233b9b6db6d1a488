package app.measurement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for protobuf's LazyStringArrayList: bytes are decoded to a String when first read. */
public final class TextArrayList extends AbstractList implements LazyTextList {
    private final List<Object> list = new ArrayList<>();

    @Override
    public Object get(int index) {
        Object value = list.get(index);
        if (value instanceof ByteSequence) {
            ByteSequence bytes = (ByteSequence) value;
            byte[] copy = new byte[bytes.getLength()];
            for (int i = 0; i < copy.length; i++) copy[i] = bytes.byteAt(i);
            value = new String(copy, TextEncoding.CHARSET);
            // The decoded String replaces the bytes even when they are not valid UTF-8, while
            // protobuf's LazyStringArrayList keeps invalid bytes and caches only valid ones.
            list.set(index, value);
        }
        return value;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Object set(int index, Object value) {
        return list.set(index, value);
    }

    @Override
    public void add(int index, Object value) {
        list.add(index, value);
    }

    @Override
    public Object remove(int index) {
        return list.remove(index);
    }

    @Override
    public void add(ByteSequence value) {
        list.add(value);
    }

    @Override
    public Object getRaw(int index) {
        return list.get(index);
    }

    @Override
    public LazyTextList getUnmodifiableView() {
        return new UnmodifiableProtoList(this);
    }

    @Override
    public List getRawList() {
        return Collections.unmodifiableList(list);
    }
}
