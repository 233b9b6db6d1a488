package com.google.android.gms.location;

import android.os.WorkSource;

/**
 * Stand-in for Play services location's LocationRequest, in the form WeatherHelper builds it:
 * the full constructor and the fields priority, interval, fastestInterval and maxUpdateAge. It
 * only carries the values.
 */
public class LocationRequest {
    public int priority;
    public long interval;
    public long fastestInterval;
    public long maxUpdateAge;

    public LocationRequest(int priority, long interval, long fastestInterval, long maxUpdateDelay, long duration,
                           long expireAt, int maxUpdates, float minDistance, boolean waitForAccurate, long maxUpdateAge,
                           int granularity, int throttle, Object moduleId, boolean bypass, WorkSource workSource,
                           Object impersonation) {
        // Other arguments, such as maxUpdates and minDistance, are dropped, while Play services'
        // LocationRequest keeps them.
        this.priority = priority;
        this.interval = interval;
        this.fastestInterval = fastestInterval;
        this.maxUpdateAge = maxUpdateAge;
    }
}
