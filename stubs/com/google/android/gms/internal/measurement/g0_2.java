package com.google.android.gms.internal.measurement;

/** Stand-in for protobuf's GeneratedMessageLite.Builder (obfuscated name). */
public class g0_2 {
    public final h0_2 defaultInstance;
    public h0_2 instance;

    public g0_2(h0_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (h0_2) defaultInstance.k();
    }

    /** The message built so far. */
    public Object g() {
        return instance;
    }
}
