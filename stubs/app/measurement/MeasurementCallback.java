package app.measurement;

/** Stand-in for a measurement service callback; only its type is used. */
public interface MeasurementCallback {
}
