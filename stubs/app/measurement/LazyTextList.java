package app.measurement;

import java.util.List;

/** Stand-in for protobuf's LazyStringList: strings kept as text or as raw bytes. */
public interface LazyTextList extends List {
    void add(ByteSequence value);

    Object getRaw(int index);

    LazyTextList getUnmodifiableView();

    List getRawList();
}
