package com.google.android.gms.internal.measurement;

/** Stand-in for one measurement message (obfuscated name); only its default instance is used. */
public final class h_2 extends GeneratedMessageLite {
    private static final h_2 DEFAULT = new h_2();

    public static h_2 u() {
        return DEFAULT;
    }

    @Override
    public Object getDefaultInstance() {
        return DEFAULT;
    }
}
