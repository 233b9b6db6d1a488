// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
// Uploads stored events; records what was sent and what was dropped.
package upload;

import metrics.DroppedEvent;

public class EventUploader {
    public EventStore eventStore;
    public HealthMetrics healthMetrics;

    public interface EventStore {
        void recordSuccess(Iterable events);
    }

    public interface HealthMetrics {
        void recordDropped(int count, DroppedEvent.Reason reason, String logSource);
    }
}
