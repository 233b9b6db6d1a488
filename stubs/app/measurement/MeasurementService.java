package app.measurement;

import android.os.Bundle;

/** Stand-in for the measurement service's calls that the client's tasks make. */
public interface MeasurementService {
    void setConditionalUserProperty(Bundle bundle, long timestamp);

    void setConsent(Bundle bundle, long timestamp);
}
