/*
 * Robolectric tests of how assignLibraryCategory sets a shortcut's library number. Fixed package
 * lists win first, then the app's declared category maps to a number, and otherwise the starting
 * value stays. getCategoryName is checked at the ends of its range.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.android.launcher3.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {

    /**
     * Installs a package with the given category into the shadow package manager, unless
     * appCategory is -2, which installs nothing. Then runs assignLibraryCategory on a shortcut for
     * pkg/pkg.Main that starts at before, and returns the result.
     */
    static int category(String pkg, int appCategory, int before) {
        Application app = RuntimeEnvironment.getApplication();
        if (appCategory != -2) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.category = appCategory;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ShortcutInfo shortcut = new ShortcutInfo();
        shortcut.intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".Main"));
        shortcut.library = before;
        LauncherUtils.assignLibraryCategory(shortcut, app);
        return shortcut.library;
    }

    @Test
    public void fixedListsComeBeforeTheAppsOwnCategory() {
        // The launcher's own package gets 5. The two listed packages get 2 and 10 even though they
        // declare GAME, which alone gives 4.
        assertEquals(5, category(RuntimeEnvironment.getApplication().getPackageName(), -2, 0));
        assertEquals(2, category("com.twitter.android", ApplicationInfo.CATEGORY_GAME, 0));
        assertEquals(10, category("com.google.android.apps.maps", ApplicationInfo.CATEGORY_GAME, 0));
    }

    @Test
    public void theAppsDeclaredCategoryIsMapped() {
        assertEquals(4, category("com.example.game", ApplicationInfo.CATEGORY_GAME, 0));
        // Video and audio share the number 3.
        assertEquals(3, category("com.example.video", ApplicationInfo.CATEGORY_VIDEO, 0));
        assertEquals(3, category("com.example.audio", ApplicationInfo.CATEGORY_AUDIO, 0));
        assertEquals(9, category("com.example.news", ApplicationInfo.CATEGORY_NEWS, 0));
    }

    @Test
    public void anUnknownOrUnmatchedAppKeepsItsCategory() {
        // CATEGORY_UNDEFINED and an uninstalled package both leave the starting value unchanged.
        assertEquals(7, category("com.example.none", ApplicationInfo.CATEGORY_UNDEFINED, 7));
        assertEquals(8, category("com.example.missing", -2, 8));
    }

    @Test
    public void categoryNamesCoverTheIdsAndNothingElse() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(com.smarttool.iphonelauncher.R.string.other), LauncherUtils.getCategoryName(0, app));
        assertEquals(app.getString(com.smarttool.iphonelauncher.R.string.maps), LauncherUtils.getCategoryName(10, app));
        // Ids 0 and 10 have names; 11 is past the end and gives an empty string.
        assertEquals("", LauncherUtils.getCategoryName(11, app));
    }
}
