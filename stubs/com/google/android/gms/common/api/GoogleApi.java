package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' GoogleApi, the base of its API clients: runs a call of the given
 * type (0 reads) and gives its task.
 */
public interface GoogleApi {
    Task<?> submitCall(int type, TaskApiCall call);
}
