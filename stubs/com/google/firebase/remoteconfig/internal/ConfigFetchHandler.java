package com.google.firebase.remoteconfig.internal;

import java.util.Map;

import tasks.ResultTask;

/**
 * Stand-in for Remote Config's fetch handler. There is no config backend here: a fetch ends with
 * the outcome of the task it continues.
 */
public class ConfigFetchHandler {
    public final ConfigMetadataClient metadata;

    public ConfigFetchHandler(ConfigMetadataClient metadata) {
        this.metadata = metadata;
    }

    public ResultTask fetch(ResultTask previous, long minimumIntervalSeconds, Map customHeaders) {
        ResultTask fetched = new ResultTask();
        if (previous.isSuccessful()) fetched.setResult(previous.getResult());
        else fetched.setException(previous.getException());
        return fetched;
    }
}
