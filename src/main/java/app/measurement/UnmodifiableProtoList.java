/*
 * Read-only wrapper over a LazyTextList. Reads, size and raw access pass through to the delegate;
 * adding a ByteSequence throws UnsupportedOperationException; iteration uses dedicated iterator
 * classes built over this wrapper. It returns itself as its own unmodifiable view.
 */
package app.measurement;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

@Deprecated
public final class UnmodifiableProtoList extends AbstractList implements RandomAccess, LazyTextList {
    public final LazyTextList delegate;

    public UnmodifiableProtoList(LazyTextList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void add(ByteSequence value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object get(int index) {
        // The delegate is cast to TextArrayList before reading, so get works only when the
        // delegate is one.
        return ((TextArrayList) this.delegate).get(index);
    }

    @Override
    public final Object getRaw(int index) {
        return this.delegate.getRaw(index);
    }

    @Override
    public final LazyTextList getUnmodifiableView() {
        return this;
    }

    @Override
    public final Iterator iterator() {
        return new UnmodifiableProtoIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new UnmodifiableProtoListIterator(this, index);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final List getRawList() {
        // Returns the delegate's raw list as given, without wrapping it.
        return this.delegate.getRawList();
    }
}
