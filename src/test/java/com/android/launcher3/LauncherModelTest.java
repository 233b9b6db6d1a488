/*
 * Drives the launcher model end to end on Robolectric. installApp registers a package with a
 * category and one launcher activity, so loadWorkspace lists it. The test then loads the workspace
 * and changes the game's library through the content provider. It saves a custom title the way the
 * edit screens do and destroys the app state. A second load must keep the same ids, ranks and item
 * count, and must pick up the stored library and title.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads.AppListStorage;
import model.AppCustomization;

@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest {

    /**
     * Used by other tests too. The MAIN plus LAUNCHER filter is what makes the activity show up as
     * a launchable app.
     */
    public static ComponentName installApp(Context context, String pkg, int category) {
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        PackageManager pm = context.getPackageManager();
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The category is stored on the ApplicationInfo, where the model is expected to map it to
        // a library number.
        info.applicationInfo.category = category;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(cn, filter);
        return cn;
    }

    static ShortcutInfo find(ArrayList<ShortcutInfo> list, ComponentName cn) {
        // Matches by target component; a missing app fails the test with AssertionError rather
        // than returning null.
        for (ShortcutInfo s : list) if (cn.equals(s.getTargetComponent())) return s;
        throw new AssertionError("no " + cn);
    }

    @Test
    public void appsGetRowsRanksAndCategoriesThatLastAndCustomNamesWin() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName game = installApp(context, "com.example.game", ApplicationInfo.CATEGORY_GAME);
        ComponentName maps = installApp(context, "com.google.android.apps.maps", ApplicationInfo.CATEGORY_UNDEFINED);

        ArrayList<ShortcutInfo> first = LauncherAppState.getInstance(context).mModel.loadWorkspace();
        ShortcutInfo gameInfo = find(first, game);
        // The expected library numbers are 4 for a CATEGORY_GAME app and 10 for the maps package,
        // whose category is undefined.
        assertEquals(4, gameInfo.library);
        assertEquals(10, find(first, maps).library);
        // A positive id shows the item was saved to the database during loading.
        assertTrue(gameInfo.id > 0);

        // the library the settings screen writes through the provider survives a reload
        ContentValues values = new ContentValues();
        values.put("library", 7);
        // The update goes through the content URI for that id, the same path as any other writer.
        context.getContentResolver().update(LauncherSettings.Favorites.getContentUri(gameInfo.id), values, null, null);

        // a custom name saved as the edit screen does it
        IconCache cache = LauncherAppState.getInstance(context).mIconCache;
        // The icon cache row gets the title "My Game" for the game's package, with user 0.
        cache.addIconToDB(cache.newContentValues(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "My Game", game.getPackageName()), game, null, 0);
        AppCustomization custom = new AppCustomization(game.flattenToShortString(), 0);
        custom.customTitle = true;
        HashMap<String, AppCustomization> map = new HashMap<>();
        // The customization map is keyed by makeAppKey for the component and user 0, and
        // customTitle marks the cached title as one to use.
        map.put(AppListStorage.makeAppKey(custom.componentName, 0), custom);
        AppListStorage.saveChangeNameIcons(context, map);
        // Destroying the app state makes the next getInstance build a new model, so the second
        // load reads from storage.
        LauncherAppState.destroy(context, false);

        ArrayList<ShortcutInfo> second = LauncherAppState.getInstance(context).mModel.loadWorkspace();
        ShortcutInfo again = find(second, game);
        assertEquals(gameInfo.id, again.id);
        assertEquals(gameInfo.rank, again.rank);
        // The stored library 7 overrides the 4 the category gave.
        assertEquals(7, again.library);
        assertEquals("My Game", again.title.toString());
        // Reloading must not add or drop items.
        assertEquals(first.size(), second.size());
    }
}
