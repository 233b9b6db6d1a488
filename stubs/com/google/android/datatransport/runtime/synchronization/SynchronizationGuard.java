package com.google.android.datatransport.runtime.synchronization;

/** Stand-in for datatransport's SynchronizationGuard: runs a critical section under one lock. */
public final class SynchronizationGuard {
    /** A piece of work run while the store is locked. */
    public interface CriticalSection {
        Object execute();
    }
}
