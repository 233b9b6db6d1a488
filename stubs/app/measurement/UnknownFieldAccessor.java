package app.measurement;

/** Stand-in for protobuf's UnknownFieldSchema, handed in by a schema's creator. */
public interface UnknownFieldAccessor {
    void setUnknownFields(Object message, Object fields);

    Object merge(Object target, Object source);

    Object getUnknownFields(Object message);

    int getSerializedSize(Object fields);

    void makeImmutable(Object message);
}
