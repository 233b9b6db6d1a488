/*
 * Public fields here replace the SDK builder's run() and setMethodKey().
 */
package com.google.android.gms.common.api.internal;

/** Stand-in for Play services' TaskApiCall and its builder: the remote call and its method key. */
public class TaskApiCall {
    public final Object remoteCall;
    public final int methodKey;

    TaskApiCall(Object remoteCall, int methodKey) {
        this.remoteCall = remoteCall;
        this.methodKey = methodKey;
    }

    public static class Builder<T> {
        public Object remoteCall;
        public int methodKey;

        public TaskApiCall build() {
            return new TaskApiCall(remoteCall, methodKey);
        }
    }
}
