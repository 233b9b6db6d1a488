package com.google.firebase.remoteconfig;

/** Stand-in for Remote Config's throttled-fetch exception. */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
