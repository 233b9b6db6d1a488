package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

/** Stand-in for Remote Config's metadata client: fetch and realtime-backoff state in preferences. */
public class ConfigMetadataClient {
    /** "No backoff" end time. */
    public static final Date NO_BACKOFF_TIME = new Date(-1L);

    public final SharedPreferences prefs;
    public final Object lock = new Object();

    public ConfigMetadataClient(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Records the number of failed realtime streams and when the backoff ends. */
    public void setRealtimeBackoff(int failedStreams, Date backoffEnd) {
        synchronized (lock) {
            prefs.edit().putInt("num_failed_realtime_streams", failedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}
