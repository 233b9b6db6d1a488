package settings;

/** Stand-in for Play services' LocationSettingsResponse: the answer of a satisfied check. */
public class LocationSettingsResult {
}
