package app.ads;

import com.android.launcher3.ShortcutInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * COMPILE-ONLY (edit app): the one member EditApp calls of the first commit's
 * src/main/java/app/ads/LauncherUtils.java, owned by the home area. Delete this file once that
 * one compiles.
 */
public class LauncherUtils {
    public static void sortByTitle(ArrayList<ShortcutInfo> shortcutList) {
        Collections.sort(shortcutList, (a, b) -> {
            int diff = a.title.toString().compareToIgnoreCase(b.title.toString());
            return diff != 0 ? diff : a.title.toString().compareTo(b.title.toString());
        });
    }
}
