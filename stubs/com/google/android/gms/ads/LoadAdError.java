// Stand-in for the Google Mobile Ads SDK (not served here): LoadAdError. Every load of the stand-in ends in "no fill",
// reported through report(), which posts the callback on the main looper as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public static void report(String what, Runnable callback) {
        System.out.println("Ads stand-in: " + what + " load: no fill");
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
