package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every accessor goes through the application context to the same file in MODE_MULTI_PROCESS, so
 * all of them read and write one shared store.
 */
public class ScreenRecorderPrefs {
    public static boolean getBooleanPrefFalse(Context context, String str) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("PREF_SCREEN_RECORDER", Context.MODE_MULTI_PROCESS);
        if (prefs != null) {
            // Falls back to false when the key is absent.
            return prefs.getBoolean(str, false);
        } else {
            return true;
        }
    }

    public static boolean getBooleanPrefTrue(Context context, String str) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("PREF_SCREEN_RECORDER", Context.MODE_MULTI_PROCESS);
        if (prefs != null) {
            return prefs.getBoolean(str, true);
        } else {
            return true;
        }
    }

    public static String getStringPref(String str, Context context) {
        // Null when the key was never written.
        return context.getApplicationContext().getSharedPreferences("PREF_SCREEN_RECORDER", Context.MODE_MULTI_PROCESS).getString(str, null);
    }

    public static void putBooleanPref(String str, Context context, boolean z) {
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("PREF_SCREEN_RECORDER", Context.MODE_MULTI_PROCESS).edit();
        edit.putBoolean(str, z);
        // apply persists asynchronously, though reads in this process see the new value at once.
        edit.apply();
    }

}
