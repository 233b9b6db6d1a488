package com.google.firebase.remoteconfig;

/** Stand-in for Remote Config's server exception: an HTTP status, a message and an error code. */
public class FirebaseRemoteConfigServerException extends Exception {
    public final int httpStatusCode;
    public final int code;

    /**
     * Takes the error code as an int, where the library uses its Code enum.
     */
    public FirebaseRemoteConfigServerException(int httpStatusCode, String message, int code) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
