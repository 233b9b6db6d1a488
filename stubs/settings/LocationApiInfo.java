package settings;

/** Stand-in for Play services location's API descriptor; only its level is read. */
public class LocationApiInfo {
    public static int apiLevel = 0;
}
