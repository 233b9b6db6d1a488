package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

/** Stand-in for Remote Config's metadata client: fetch and realtime-backoff state in preferences. */
public class c_2 {
    /** "No backoff" end time. */
    public static final Date f = new Date(-1L);

    public final SharedPreferences a;
    public final Object b = new Object();

    public c_2(SharedPreferences prefs) {
        this.a = prefs;
    }

    /** Records the number of failed realtime streams and when the backoff ends. */
    public void d(int failedStreams, Date backoffEnd) {
        synchronized (b) {
            a.edit().putInt("num_failed_realtime_streams", failedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}
