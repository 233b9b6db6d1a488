package app.measurement;

import java.util.Arrays;

/** Stand-in for protobuf's UnknownFieldSetLite: fields kept as (tag, value) pairs. */
public final class UnknownFields {
    /**
     * Protobuf marks its shared empty set immutable; this stub keeps no such flag, and its fields
     * are public.
     */
    public static final UnknownFields EMPTY = new UnknownFields(0, new int[0], new Object[0]);

    public int count;
    public int[] tags;
    public Object[] values;

    private UnknownFields(int count, int[] tags, Object[] values) {
        this.count = count;
        this.tags = tags;
        this.values = values;
    }

    public static UnknownFields create() {
        return new UnknownFields(0, new int[8], new Object[8]);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UnknownFields)) return false;
        UnknownFields that = (UnknownFields) other;
        return count == that.count && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(that.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(values, count), Arrays.copyOf(that.values, count));
    }

    @Override
    public int hashCode() {
        return (527 + count) * 31 + Arrays.hashCode(Arrays.copyOf(tags, count)) * 31 + Arrays.deepHashCode(Arrays.copyOf(values, count));
    }
}
