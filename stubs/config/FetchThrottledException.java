package config;

/** Stand-in for Remote Config's throttled-fetch exception. */
public class FetchThrottledException extends Exception {
    public FetchThrottledException(String message) {
        super(message);
    }
}
