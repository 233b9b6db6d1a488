package com.google.firebase.remoteconfig.internal;

import java.util.Map;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Remote Config's fetch handler. There is no config backend here: a fetch ends with
 * the outcome of the task it continues.
 */
public class ConfigFetchHandler {
    public final ConfigMetadataClient metadata;

    public ConfigFetchHandler(ConfigMetadataClient metadata) {
        this.metadata = metadata;
    }

    /**
     * Both the interval and the headers are ignored; the library throttles fetches by that
     * interval.
     */
    public Task fetch(Task previous, long minimumIntervalSeconds, Map customHeaders) {
        Task fetched = new Task();
        if (previous.isSuccessful()) fetched.setResult(previous.getResult());
        else fetched.setException(previous.getException());
        return fetched;
    }
}
