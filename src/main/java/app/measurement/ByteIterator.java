/*
 * Adapts a primitive nextByte source to Iterator by boxing each byte in next, and refuses remove.
 */
package app.measurement;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator {
    public abstract byte nextByte();

    @Override
    public final Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
