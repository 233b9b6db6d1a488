/*
 * Persists three per-app lists (customised apps, locked apps and hidden apps) and reads them back
 * as collections keyed by makeAppKey. Each save method builds one JSON object per entry and
 * commits the whole array as a single preference string. Each load method parses that string back
 * and rebuilds the keys from each element's component name and user. A list must be read under the
 * same preference name it was saved under.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AppCustomization;
import model.LockedApp;

/**
 * Stores customised, locked and hidden apps as JSON arrays in private SharedPreferences. Each array
 * element is a JSON object serialised to a string, not a nested object, so the loaders read
 * elements with getString and parse each one separately.
 */
public class AppListStorage {

    /**
     * Only the map's values are written; the keys are dropped and rebuilt on load with makeAppKey
     * from componentName and profileId, so a caller's keys survive a round trip only if they were
     * made the same way.
     */
    public static void saveChangeNameIcons(Context context, HashMap<String, AppCustomization> items) {
        JSONArray list = new JSONArray();
        for (AppCustomization item : items.values()) {
            JSONObject json = new JSONObject();
            // If a put fails, the exception is printed and the object, possibly missing fields, is
            // still added to the array.
            try {
                json.put("componentName", item.componentName);
                // The stored names differ from the field names: profileId goes under user,
                // customTitle under isChangeName and customIcon under isChangeIcon.
                json.put("user", item.profileId);
                json.put("isChangeName", item.customTitle);
                json.put("isChangeIcon", item.customIcon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.put(json.toString());
        }
        // commit writes synchronously on the calling thread and replaces the whole previous list;
        // an empty map stores an empty array.
        SharedPreferences.Editor editor = context.getSharedPreferences("change_name_icon", Context.MODE_PRIVATE).edit();
        editor.putString("change_name_icon_list", list.toString());
        editor.commit();
    }

    public static void saveLockedApps(Context context, ArrayList<LockedApp> items) {
        saveApps(context, items, "lock_apps_list");
    }

    /** The apps the home screen and the search leave out, saved as the locked apps are. */
    public static void saveHiddenApps(Context context, ArrayList<LockedApp> items) {
        saveApps(context, items, "hidden_apps_list");
    }

    /** Saves {componentName, user} entries in the preference file name, under the key name. */
    private static void saveApps(Context context, ArrayList<LockedApp> items, String name) {
        JSONArray list = new JSONArray();
        for (LockedApp item : items) {
            JSONObject json = new JSONObject();
            try {
                json.put("componentName", item.getComponentName());
                json.put("user", item.user);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.put(json.toString());
        }
        // The same string serves as both the file name and the key, so loadApps must be given the
        // identical name to find the data.
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString(name, list.toString());
        editor.commit();
    }


    /**
     * Joins the two parts with an underscore; for example, component "pkg/.Main" and user 10 give
     * "pkg/.Main_10". The load methods build their keys this way, so callers must use it for
     * lookups too.
     */
    public static String makeAppKey(String componentName, long user) {
        return componentName + "_" + user;
    }

    public static HashMap<String, AppCustomization> loadChangeNameIcons(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("change_name_icon", Context.MODE_PRIVATE);
        String json = prefs.getString("change_name_icon_list", null);
        HashMap<String, AppCustomization> items = new HashMap<>();
        // A missing preference yields an empty map rather than null.
        if (json != null) {
            try {
                JSONArray list = new JSONArray(json);
                // A JSONException while reading stops the loop, but entries added before it stay
                // in the returned map.
                for (int i = 0; i < list.length(); i++) {
                    AppCustomization appCustom = new AppCustomization(list.getString(i));
                    // Entries with a null or empty component name are skipped; a later element
                    // with the same key replaces an earlier one.
                    if (!TextUtils.isEmpty(appCustom.componentName)) {
                        String key = makeAppKey(appCustom.componentName, appCustom.profileId);
                        items.put(key, appCustom);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }
    public static HashSet<String> loadLockedApps(Context context) {
        return loadApps(context, "lock_apps_list");
    }

    /** The keys of the hidden apps. */
    public static HashSet<String> loadHiddenApps(Context context) {
        return loadApps(context, "hidden_apps_list");
    }

    private static HashSet<String> loadApps(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String json = prefs.getString(name, null);
        HashSet<String> items = new HashSet<>();
        // As with the map loader, a missing preference gives an empty set and a JSONException
        // keeps whatever was read before it.
        if (json != null) {
            try {
                JSONArray list = new JSONArray(json);
                for (int i = 0; i < list.length(); i++) {
                    LockedApp lockedApp = new LockedApp(list.getString(i));
                    // Null or empty component names are skipped, and duplicate keys collapse into
                    // one set entry.
                    if (!TextUtils.isEmpty(lockedApp.componentName)) {
                        String key = makeAppKey(lockedApp.componentName, lockedApp.user);
                        items.add(key);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

}
