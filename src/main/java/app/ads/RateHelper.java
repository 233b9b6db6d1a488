package app.ads;

import android.content.Context;

/**
 * Compile-only (owned by the home area): the rate state AdsUtils asks about.
 */
public class RateHelper {
    public static boolean shouldSkipAds(Context context) {
        return false;
    }
}
