package com.google.android.gms.location;

import android.os.WorkSource;

/**
 * Stand-in for Play services location's LocationRequest, in the form WeatherHelper builds it:
 * the full constructor and the fields n (priority), o (interval), p (fastest interval) and
 * v (max update age). It only carries the values.
 */
public class LocationRequest {
    public int n;
    public long o;
    public long p;
    public long v;

    public LocationRequest(int priority, long interval, long fastestInterval, long maxUpdateDelay, long duration,
                           long expireAt, int maxUpdates, float minDistance, boolean waitForAccurate, long maxUpdateAge,
                           int granularity, int throttle, Object moduleId, boolean bypass, WorkSource workSource,
                           Object impersonation) {
        this.n = priority;
        this.o = interval;
        this.p = fastestInterval;
        this.v = maxUpdateAge;
    }
}
