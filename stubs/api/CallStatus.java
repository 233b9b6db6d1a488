package api;

import android.app.PendingIntent;

/** Stand-in for Play services' Status: a status code and, when the user can fix it, a resolution. */
public class CallStatus {
    public final int statusCode;
    public final PendingIntent resolution;

    public CallStatus(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }
}
