package com.google.android.datatransport.runtime.firebase.transport;

/** Stand-in for datatransport's LogEventDropped: why an event was dropped. */
public final class LogEventDropped {
    public enum Reason {
        /**
         * Only one reason here; datatransport defines several more.
         */
        INVALID_PAYLOD
    }
}
