/*
 * Fills a map the caller supplies, from launcher component strings to drawable names, so icon
 * lookups can swap in the launcher's own icon for these apps.
 */
package icons;

import java.util.HashMap;

/**
 * The launcher's table of known launcher activities ("ComponentInfo{package/class}") and the
 * drawable that replaces their icon.
 */
public class IconNameLoader {
    /**
     * Keys must match the ComponentName.toString() text exactly. put overwrites, so calling this
     * again just resets these entries, and stock and Google variants of an app map to one
     * drawable.
     */
    public static void load(HashMap<String, String> map) {
        map.put("ComponentInfo{com.google.android.calendar/com.android.calendar.AllInOneActivity}", "calendar_icon");
        map.put("ComponentInfo{com.android.calendar/com.android.calendar.AllInOneActivity}", "calendar_icon");
        map.put("ComponentInfo{com.android.settings/com.android.settings.Settings}", "settings_icon");
        map.put("ComponentInfo{com.google.android.calculator/com.android.calculator2.Calculator}", "calculator_icon");
        map.put("ComponentInfo{com.android.calculator2/com.android.calculator2.Calculator}", "calculator_icon");
        map.put("ComponentInfo{com.google.android.apps.photos/com.google.android.apps.photos.home.HomeActivity}", "photos_icon");
        map.put("ComponentInfo{com.android.gallery3d/com.android.gallery3d.app.GalleryActivity}", "photos_icon");
        map.put("ComponentInfo{com.google.android.music/com.android.music.activitymanagement.TopLevelActivity}", "music_icon");
    }
}
