/*
 * Checks that the dark mode switch in DesktopSetting stores the choice in AppPreferences and
 * broadcasts RELOAD_HOME_LAUNCHER. A second DesktopSetting then shows the stored state, and the
 * hide-navigation-bar preference is left unchanged.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ads.AppPreferences;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.view.SwitchIOS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesktopSettingTest {

    @Test
    public void darkModeIsSavedForTheHomeAndShownOnTheNextVisit() {
        DesktopSetting activity = Robolectric.setupActivity(DesktopSetting.class);
        SwitchIOS darkMode = activity.findViewById(R.id.desktop_dark_mode);
        assertFalse(darkMode.checked);
        darkMode.performClick();
        // Runs main-looper work posted up to 400 ms after the click, so the save and the broadcast
        // have happened before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertTrue(AppPreferences.getInstance(activity).isDarkMode());
        assertFalse(AppPreferences.getInstance(activity).isHideNavigationBar());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, so earlier broadcasts sent during setup do not
        // matter.
        assertEquals("RELOAD_HOME_LAUNCHER", sent.get(sent.size() - 1).getAction());
        DesktopSetting again = Robolectric.setupActivity(DesktopSetting.class);
        assertTrue(((SwitchIOS) again.findViewById(R.id.desktop_dark_mode)).checked);
    }
}
