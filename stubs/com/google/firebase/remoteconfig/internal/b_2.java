package com.google.firebase.remoteconfig.internal;

import java.util.Map;

import tasks.ResultTask;

/**
 * Stand-in for Remote Config's fetch handler. There is no config backend here: a fetch ends with
 * the outcome of the task it continues.
 */
public class b_2 {
    public final c_2 g;

    public b_2(c_2 metadata) {
        this.g = metadata;
    }

    public ResultTask b(ResultTask previous, long minimumIntervalSeconds, Map customHeaders) {
        ResultTask fetched = new ResultTask();
        if (previous.isSuccessful()) fetched.setResult(previous.getResult());
        else fetched.setException(previous.getException());
        return fetched;
    }
}
