package upload;

/** Stand-in for datatransport's Uploader: the store and metrics its critical sections update. */
public class EventUploader {
    public final EventStore eventStore;
    public final HealthMetrics healthMetrics;

    public EventUploader(EventStore eventStore, HealthMetrics healthMetrics) {
        this.eventStore = eventStore;
        this.healthMetrics = healthMetrics;
    }
}
