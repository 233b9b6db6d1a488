package app.measurement;

/** Stand-in for protobuf's ExtendableMessage; only its type is used. */
public interface ExtensibleMessage {
}
