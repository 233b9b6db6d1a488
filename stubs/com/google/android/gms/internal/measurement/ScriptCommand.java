package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement script command: its number. */
public final class ScriptCommand {
    public final int number;

    public ScriptCommand(int number) {
        this.number = number;
    }
}
