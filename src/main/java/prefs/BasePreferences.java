/*
 * Opens one named preference file once, at construction, and keeps it with its context for callers
 * and subclasses to read.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named private preference file and the context it was opened with.
 */
public class BasePreferences {
    public final Context context;
    public final SharedPreferences preferences;

    public BasePreferences(Context context, String name) {
        this.context = context;
        // MODE_PRIVATE keeps the file to this app; the same name always gives the same shared
        // instance.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
