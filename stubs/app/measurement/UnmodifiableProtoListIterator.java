package app.measurement;

import java.util.ListIterator;

/** Stand-in for protobuf's read-only list iterator of UnmodifiableLazyStringList. */
public final class UnmodifiableProtoListIterator implements ListIterator {
    private final ListIterator iterator;

    public UnmodifiableProtoListIterator(UnmodifiableProtoList list, int index) {
        this.iterator = list.delegate.listIterator(index);
    }

    @Override public boolean hasNext() { return iterator.hasNext(); }
    @Override public Object next() { return iterator.next(); }
    @Override public boolean hasPrevious() { return iterator.hasPrevious(); }
    @Override public Object previous() { return iterator.previous(); }
    @Override public int nextIndex() { return iterator.nextIndex(); }
    @Override public int previousIndex() { return iterator.previousIndex(); }
    @Override public void remove() { throw new UnsupportedOperationException(); }
    @Override public void set(Object o) { throw new UnsupportedOperationException(); }
    @Override public void add(Object o) { throw new UnsupportedOperationException(); }
}
