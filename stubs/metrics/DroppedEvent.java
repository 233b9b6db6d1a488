package metrics;

/** Stand-in for datatransport's LogEventDropped: why an event was dropped. */
public final class DroppedEvent {
    public enum Reason {
        INVALID_PAYLOD
    }
}
