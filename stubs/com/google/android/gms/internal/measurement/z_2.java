package com.google.android.gms.internal.measurement;

/** Stand-in for another measurement message (obfuscated name); only its default instance is used. */
public final class z_2 extends GeneratedMessageLite {
    private static final z_2 DEFAULT = new z_2();

    public static z_2 v() {
        return DEFAULT;
    }

    @Override
    public Object getDefaultInstance() {
        return DEFAULT;
    }
}
