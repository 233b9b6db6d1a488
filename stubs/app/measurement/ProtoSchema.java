package app.measurement;

/** Stand-in for protobuf's Schema: the operations a message schema offers. */
public interface ProtoSchema {
    Object copyMessage();

    void mergeFrom(Object target, Object source);

    void parseFrom(Object target, byte[] rawBytes, int offset, int limit, DecoderState state);

    void writeTo(Object source, ProtoWriter writer);

    int computeSize(Object source);

    int computeHash(Object source);

    void makeImmutable(Object target);

    boolean equalsMessage(Object first, Object second);

    boolean isInitialized(Object source);
}
