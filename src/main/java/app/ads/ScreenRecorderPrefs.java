/*
 * Reads and writes flags and strings in the PREF_SCREEN_RECORDER preference file through the
 * application context. The file is opened with MODE_MULTI_PROCESS so that changes written by
 * another process are picked up on each lookup.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class ScreenRecorderPrefs {
    /**
     * An absent key reads as false here and as true in getBooleanPrefTrue.
     */
    public static boolean getBooleanPrefFalse(Context context, String key) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("PREF_SCREEN_RECORDER", Context.MODE_MULTI_PROCESS);
        if (prefs != null) {
            return prefs.getBoolean(key, false);
        } else {
            return true;
        }
    }

    public static boolean getBooleanPrefTrue(Context context, String key) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("PREF_SCREEN_RECORDER", Context.MODE_MULTI_PROCESS);
        if (prefs != null) {
            return prefs.getBoolean(key, true);
        } else {
            return true;
        }
    }

    public static String getStringPref(String key, Context context) {
        // Returns null when the key has never been stored.
        return context.getApplicationContext().getSharedPreferences("PREF_SCREEN_RECORDER", Context.MODE_MULTI_PROCESS).getString(key, null);
    }

    public static void putBooleanPref(String key, Context context, boolean value) {
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("PREF_SCREEN_RECORDER", Context.MODE_MULTI_PROCESS).edit();
        edit.putBoolean(key, value);
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        edit.apply();
    }

}
