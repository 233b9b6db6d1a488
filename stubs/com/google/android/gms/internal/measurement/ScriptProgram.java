package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement script program; only its type is used. */
public final class ScriptProgram {
}
