// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
package metrics;

public final class DroppedEvent {
    public enum Reason {
        INVALID_PAYLOD
    }
}
