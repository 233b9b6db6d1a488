package upload;

import java.util.HashMap;
import java.util.Map;

import metrics.DroppedEvent;

/** Stand-in for datatransport's client health metrics: counts dropped events per log source and reason. */
public class HealthMetrics {
    public final Map<String, Map<DroppedEvent.Reason, Long>> dropped = new HashMap<>();

    public void recordDropped(int count, DroppedEvent.Reason reason, String logSource) {
        dropped.computeIfAbsent(logSource, k -> new HashMap<>()).merge(reason, (long) count, Long::sum);
    }
}
