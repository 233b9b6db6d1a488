package com.google.android.gms.internal.measurement;

/** Stand-in for protobuf's GeneratedMessageLite.Builder. */
public class MessageLiteBuilder {
    public final GeneratedMessageLite defaultInstance;
    public GeneratedMessageLite instance;

    public MessageLiteBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (GeneratedMessageLite) defaultInstance.newMutableInstance();
    }

    /** The message built so far. */
    public Object buildPartial() {
        // Unlike protobuf, it does not make the message immutable first.
        return instance;
    }
}
