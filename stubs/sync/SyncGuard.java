package sync;

/** Stand-in for datatransport's SynchronizationGuard: runs a critical section under one lock. */
public final class SyncGuard {
    /** A piece of work run while the store is locked. */
    public interface Section {
        Object execute();
    }
}
