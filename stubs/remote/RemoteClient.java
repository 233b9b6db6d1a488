package remote;

/** Stand-in for the Play services client type of WeatherHelper's unused client field. */
public interface RemoteClient {
}
