// Stand-in for Play Billing's internal logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class BillingLog {
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
