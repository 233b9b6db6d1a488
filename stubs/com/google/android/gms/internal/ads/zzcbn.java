// Stand-in for the Google Mobile Ads SDK (not served here): the SDK's log helpers.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzcbn {
    public static void zzk(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
