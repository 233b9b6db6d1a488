// Stand-in for Play Billing's analytics message builder.
package com.google.android.gms.internal.play_billing;

public class LogMessageBuilder {
    /** The message being built. */
    public Object message;

    public LogMessageBuilder(Object message) {
        this.message = message;
    }

    /** Makes the message ready to be changed; this one always is. */
    public void copyOnWrite() {
    }

    public Object build() {
        return message;
    }
}
