/*
 * Keeps one boolean in the rate preferences. markRated sets it asynchronously through apply, while
 * isRated and shouldShowRate read it, defaulting to not rated.
 */
package app.ads;

import android.content.Context;

/** Whether the user rated the app (or asked not to be asked again), kept in prefs "rate". */
public class RateHelper {

    public static boolean isRated(Context context) {
        return context.getSharedPreferences("rate", Context.MODE_PRIVATE).getBoolean("rated", false);
    }

    public static void markRated(Context context) {
        context.getSharedPreferences("rate", Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
    }

    /** The rate dialog is offered until the user rated or declined for good. */
    public static boolean shouldShowRate(Context context) {
        return !isRated(context);
    }

    /** No rating state holds the ads back. */
    public static boolean shouldSkipAds(Context context) {
        return false;
    }
}
