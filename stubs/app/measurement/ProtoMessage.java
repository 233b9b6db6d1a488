package app.measurement;

/** Stand-in for protobuf's MessageLite. */
public interface ProtoMessage {
    Object newBuilder();

    Object getDefaultInstance();
}
