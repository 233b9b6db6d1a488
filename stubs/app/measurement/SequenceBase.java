package app.measurement;

/** Stand-in for protobuf's common base of its byte/text sequence interfaces; no members are used. */
public interface SequenceBase {
}
