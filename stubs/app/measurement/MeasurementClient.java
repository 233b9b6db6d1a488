package app.measurement;

/** Stand-in for the measurement SDK client: the service its tasks call (null until connected). */
public class MeasurementClient {
    public MeasurementService service;
}
