package app.measurement;

/** Stand-in for protobuf's ArrayDecoders.Registers; only its type is used. */
public final class DecoderState {
}
