/*
 * Checks the app-library settings screen against a package manager holding one launchable app.
 * Tapping an app's row opens a dialog of ten category buttons. Picking one closes the dialog,
 * stores the category in the favorites provider, shows the category's name in the row and
 * broadcasts a home reload. A separate switch turns the app library on or off, and its state is
 * kept across visits. Helpers lay out the list, read the stored category back and count reload
 * broadcasts.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppPreferences;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.view.SwitchIOS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LibrarySettingActivityTest {
    Application app;

    @Before
    public void installOneApp() {
        app = RuntimeEnvironment.getApplication();
        // Drops any launcher state left from before, so the activity starts from fresh state that
        // sees the app registered below.
        LauncherAppState.destroy(app, false);
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering the activity with a MAIN/LAUNCHER filter makes it show up as a launchable
        // app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, filter);
    }

    @After
    public void dropLauncherState() {
        // LauncherAppState is a process-wide singleton; no later test may see this test's one.
        LauncherAppState.destroy(app, false);
    }

    static View row(LibrarySettingActivity activity, ShortcutInfo info) {
        RecyclerView list = activity.findViewById(R.id.library_apps);
        // The list is measured and laid out by hand at 480 by 800 so that view holders exist;
        // without this, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The adapter position is the app's index in activity.shortcuts; calling row again after a
        // change lays the list out anew and returns the holder as bound after the update.
        return list.findViewHolderForAdapterPosition(activity.shortcuts.indexOf(info)).itemView;
    }

    int storedLibrary(long id) {
        // Reads the library column of the favorites row with this id; if no row matches, getInt
        // fails and the test fails with it.
        try (Cursor c = app.getContentResolver().query(LauncherSettings.Favorites.getContentUri(id), new String[]{"library"}, null, null, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    int reloads() {
        int count = 0;
        // Counts every RELOAD_HOME_LAUNCHER broadcast sent since the test began.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("RELOAD_HOME_LAUNCHER".equals(intent.getAction())) count++;
        }
        return count;
    }

    @Test
    public void pickingACategoryStoresItShowsItAndReloadsHomeOnce() {
        LibrarySettingActivity activity = Robolectric.setupActivity(LibrarySettingActivity.class);
        ShortcutInfo notes = null;
        for (ShortcutInfo info : activity.shortcuts) {
            if ("com.example.notes".equals(info.getPackageName())) notes = info;
        }
        View row = row(activity, notes);
        assertEquals(notes, row.getTag());

        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.list_library);
        // Ten buttons whose view ids match the library numbers, so notes.library is the id of the
        // checked one and id 4 is the category shown with the game label.
        assertEquals(10, group.getChildCount());
        assertTrue(((RadioButton) group.findViewById(notes.library)).isChecked());
        ((RadioButton) group.findViewById(4)).performClick();
        // Runs the posted work so the dialog's dismissal is processed before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(4, notes.library);
        assertEquals(4, storedLibrary(notes.id));
        assertEquals(activity.getString(R.string.game), ((TextView) row(activity, notes).findViewById(R.id.app_library)).getText().toString());
        assertEquals(1, reloads());

        row(activity, notes).performClick();
        RadioGroup again = ShadowDialog.getLatestDialog().findViewById(R.id.list_library);
        assertTrue(((RadioButton) again.findViewById(4)).isChecked());
        ((RadioButton) again.findViewById(9)).performClick();
        assertEquals(9, storedLibrary(notes.id));
        assertEquals(1, reloads());
    }

    @Test
    public void theAppLibrarySwitchIsPersisted() {
        LibrarySettingActivity activity = Robolectric.setupActivity(LibrarySettingActivity.class);
        SwitchIOS showLibrary = activity.findViewById(R.id.show_library_switch);
        assertTrue(showLibrary.checked);
        // The switch starts checked; the click plus 400 ms of idling let it turn off and save the
        // preference, which a new activity reads back.
        showLibrary.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(AppPreferences.getInstance(app).isShowLibraryApp());
        LibrarySettingActivity reopened = Robolectric.setupActivity(LibrarySettingActivity.class);
        assertFalse(((SwitchIOS) reopened.findViewById(R.id.show_library_switch)).checked);
    }
}
