package app.measurement;

/** Stand-in for the measurement client's task base: stamps the time the task was made. */
public abstract class MeasurementTask implements Runnable {
    public final MeasurementClient client;
    public final boolean logErrors;
    public final long timestamp;

    public MeasurementTask(MeasurementClient client, boolean logErrors) {
        this.client = client;
        this.logErrors = logErrors;
        this.timestamp = System.currentTimeMillis();
    }
}
