package settings;

import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Stand-in for the Play services remote call that checks location settings: it carries the
 * request to the settings client.
 */
public class LocationSettingsCall {
    public final LocationSettingsRequest request;

    public LocationSettingsCall(LocationSettingsRequest request) {
        this.request = request;
    }
}
