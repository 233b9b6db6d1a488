// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
// Remote config fetch handler.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

import tasks.ResultTask;

public abstract class b_2 {
    public c_2 g;

    public abstract Object b(ResultTask task, long minimumFetchInterval, Map customHeaders);
}
