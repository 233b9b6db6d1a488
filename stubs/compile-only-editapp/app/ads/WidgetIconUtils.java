package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * COMPILE-ONLY (edit app): the members EditApp calls of the first commit's
 * src/main/java/app/ads/WidgetIconUtils.java, owned by the start area; no themed icons here.
 * Delete this file once that one compiles.
 */
public class WidgetIconUtils {
    public static HashMap<Integer, Integer> availableIcons;

    public static Drawable loadAppIcon(String packageName, Context c, ComponentName componentName) {
        return null;
    }

    public static Drawable resolveIconForPackage(String packageName, Context context) {
        return null;
    }
}
