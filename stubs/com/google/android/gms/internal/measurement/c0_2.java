package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement script program (obfuscated name); only its type is used. */
public final class c0_2 {
}
