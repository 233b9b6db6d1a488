// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
package sync;

public final class SyncGuard {
    /** A critical section run under a guard. */
    public interface Section {
        Object execute();
    }
}
