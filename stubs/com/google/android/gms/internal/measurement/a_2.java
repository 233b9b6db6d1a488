package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement script command (obfuscated name): its number. */
public final class a_2 {
    public final int n;

    public a_2(int n) {
        this.n = n;
    }
}
