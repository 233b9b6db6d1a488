package app.measurement;

public final class MessageBuilder extends com.google.android.gms.internal.measurement.MessageLiteBuilder implements ProtoMessageOrBuilder {

    /**
     * Negative kinds and zero also fall to the first default message.
     */
    public MessageBuilder(int kind) {
        // Kind 1 builds on the second default message, every other kind on the first.
        super(kind != 1
                ? com.google.android.gms.internal.measurement.h_2.u()
                : com.google.android.gms.internal.measurement.z_2.v());
    }
}
