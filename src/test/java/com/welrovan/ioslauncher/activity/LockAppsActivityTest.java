/*
 * Checks the lock-apps screen. After the start button fades the content in, one row is listed per
 * launchable app. Turning on an app's switch saves its key in AppListStorage and sends a
 * RELOAD_LOCKED_APPS broadcast. A second visit shows the saved state, with only that app's switch
 * on.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import app.ads.AppListStorage;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.view.SwitchIOS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockAppsActivityTest {

    @Test
    public void lockingAnAppIsSavedAndShownOnTheNextVisit() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, filter);

        LockAppsActivity activity = Robolectric.setupActivity(LockAppsActivity.class);
        // The content starts transparent and reaches full opacity within 400 ms of the start
        // click.
        assertEquals(0f, activity.animatedView.getAlpha(), 0f);
        activity.findViewById(R.id.lock_apps_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, activity.animatedView.getAlpha(), 0f);

        ViewGroup rows = activity.findViewById(R.id.lock_apps_rows);
        List<ResolveInfo> apps = app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Rows follow the order of the launcher query, so a row's index matches the app's position
        // in apps.
        assertEquals(apps.size(), rows.getChildCount());
        int notesRow = 0;
        while (!apps.get(notesRow).activityInfo.packageName.equals("com.example.notes")) notesRow++;
        SwitchIOS lock = rows.getChildAt(notesRow).findViewById(R.id.app_switch);
        lock.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // The key is built with AppListStorage's own makeAppKey from the short flattened component
        // name and 0.
        String key = AppListStorage.makeAppKey(notes.flattenToShortString(), 0);
        // Exactly one app, the notes app, is locked.
        assertEquals(Collections.singleton(key), AppListStorage.loadLockedApps(app));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The reload is the most recent broadcast sent.
        assertEquals("RELOAD_LOCKED_APPS", sent.get(sent.size() - 1).getAction());

        LockAppsActivity again = Robolectric.setupActivity(LockAppsActivity.class);
        ViewGroup rowsAgain = again.findViewById(R.id.lock_apps_rows);
        assertTrue(((SwitchIOS) rowsAgain.getChildAt(notesRow).findViewById(R.id.app_switch)).checked);
        // With two rows, 1 - notesRow is the other app's row (0 gives 1, 1 gives 0), and its
        // switch must stay off.
        assertFalse(((SwitchIOS) rowsAgain.getChildAt(1 - notesRow).findViewById(R.id.app_switch)).checked);
    }
}
