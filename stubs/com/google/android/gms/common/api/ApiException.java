/*
 * Its message omits the SDK's status message.
 */
package com.google.android.gms.common.api;

/** Stand-in for Play services' ApiException: a failed call and its status. */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + "");
        this.mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
