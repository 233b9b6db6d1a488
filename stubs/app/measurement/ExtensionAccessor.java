package app.measurement;

/** Stand-in for protobuf's ExtensionSchema, handed in by a schema's creator. */
public interface ExtensionAccessor {
    boolean hasExtensions(ProtoMessage message);

    Object getExtensions(Object message);

    void makeImmutable(Object message);
}
