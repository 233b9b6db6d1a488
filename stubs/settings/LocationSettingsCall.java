package settings;

/**
 * Stand-in for the Play services remote call that checks location settings: it carries the query
 * to the settings client.
 */
public class LocationSettingsCall {
    public final LocationSettingsQuery query;

    public LocationSettingsCall(LocationSettingsQuery query) {
        this.query = query;
    }
}
