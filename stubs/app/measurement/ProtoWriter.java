package app.measurement;

/** Stand-in for protobuf's Writer; only its type is used. */
public interface ProtoWriter {
}
