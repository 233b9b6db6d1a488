/*
 * Checks that the switch next to an app in HiddenAppActivity removes the app from the launcher
 * model's workspace and sends RELOAD_HOME_LAUNCHER. A second tap brings the app back. Both apps
 * are installed through the LauncherModelTest helper. The workspace is reloaded from the model
 * after every change, so the check reads stored state rather than views.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModelTest;
import com.android.launcher3.ShortcutInfo;
import com.smarttool.iphonelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppActivityTest {

    @Test
    public void aHiddenAppLeavesTheHomeScreenUntilShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Installs the app through the shared helper; -1 is the category argument it takes.
        ComponentName notes = LauncherModelTest.installApp(app, "com.example.notes", -1);
        ComponentName mail = LauncherModelTest.installApp(app, "com.example.mail", -1);

        HiddenAppActivity activity = Robolectric.setupActivity(HiddenAppActivity.class);
        ViewGroup rows = activity.findViewById(R.id.hidden_apps_rows);
        int notesRow = 0;
        while (!((TextView) rows.getChildAt(notesRow).findViewById(R.id.app_name)).getText().toString().contains("notes")) notesRow++;
        rows.getChildAt(notesRow).findViewById(R.id.app_switch).performClick();
        // Runs main-looper work posted up to 400 ms after the tap before the model is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertFalse(components(app).contains(notes));
        assertTrue(components(app).contains(mail));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked.
        assertEquals("RELOAD_HOME_LAUNCHER", sent.get(sent.size() - 1).getAction());

        rows.getChildAt(notesRow).findViewById(R.id.app_switch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(components(app).contains(notes));
    }

    private static List<ComponentName> components(Application app) {
        List<ComponentName> shown = new ArrayList<>();
        // Loads the workspace from the model on every call, so each check reflects the current
        // hidden set.
        for (ShortcutInfo info : LauncherAppState.getInstance(app).mModel.loadWorkspace()) shown.add(info.getTargetComponent());
        return shown;
    }
}
