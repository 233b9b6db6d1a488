/*
 * Checks the main settings screen. Every tagged row starts the activity named by its tag, and that
 * activity must be declared. Back, or the back button, shows a single quit dialog: its positive
 * button opens the store page and its negative button finishes the activity. The assistive-touch
 * dialog can switch that feature off in its preferences.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.smarttool.iphonelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainSettingActivityTest {

    @Test
    public void eachEntryOpensARegisteredSettingsScreen() throws Exception {
        MainSettingActivity activity = Robolectric.setupActivity(MainSettingActivity.class);
        ViewGroup rows = activity.findViewById(R.id.setting_rows);
        int screens = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Untagged rows are not links to other screens; a tagged row's tag holds the class
            // name of the screen it opens.
            if (rows.getChildAt(i).getTag() == null) {
                continue;
            }
            rows.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each row is checked against
            // its own start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            ComponentName component = started.getComponent();
            assertEquals(rows.getChildAt(i).getTag(), component.getClassName());
            // getActivityInfo throws if the screen is not declared in the manifest, which fails
            // the test.
            assertNotNull(activity.getPackageManager().getActivityInfo(component, 0));
            screens++;
        }
        assertEquals(7, screens);
    }

    @Test
    public void backShowsTheQuitDialogOnceAndRateOpensTheStore() {
        MainSettingActivity activity = Robolectric.setupActivity(MainSettingActivity.class);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(activity.dialogShowing);
        assertEquals(dialog, activity.quitDialog);
        // A second back while the dialog is up must not create a new dialog.
        activity.onBackPressed();
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The positive button opens this app's store page and closes the dialog without finishing
        // the activity.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(activity.dialogShowing);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitFromTheQuitDialogFinishes() {
        MainSettingActivity activity = Robolectric.setupActivity(MainSettingActivity.class);
        // The back button in the layout opens the same quit dialog, and its negative button
        // finishes the activity.
        activity.findViewById(R.id.action_back).performClick();
        ((AlertDialog) activity.quitDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void assistiveTouchCanBeTurnedOff() {
        MainSettingActivity activity = Robolectric.setupActivity(MainSettingActivity.class);
        activity.findViewById(R.id.setting_assistive_touch).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getBoolean defaults to true here, so false proves the positive button wrote isShow as
        // false.
        assertFalse(activity.getSharedPreferences("MyPrefsFileAssistiveTouch", 0).getBoolean("isShow", true));
        assertFalse(activity.dialogShowing);
    }
}
