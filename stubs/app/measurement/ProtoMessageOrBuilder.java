package app.measurement;

/** Stand-in for protobuf's MessageLiteOrBuilder; no members are used. */
public interface ProtoMessageOrBuilder {
}
