package app.measurement;

import java.util.Iterator;

/** Stand-in for protobuf's read-only iterator of UnmodifiableLazyStringList. */
public final class UnmodifiableProtoIterator implements Iterator {
    private final Iterator iterator;

    public UnmodifiableProtoIterator(UnmodifiableProtoList list) {
        this.iterator = list.delegate.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
