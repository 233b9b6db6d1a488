/*
 * Saves the library switch state under the showLibraryApp preference, then broadcasts
 * RELOAD_LIBRARY_DATA.
 */
package app.launcher.handlers;

import android.content.Intent;

import com.welrovan.ioslauncher.activity.LibrarySettingActivity;
import com.welrovan.ioslauncher.view.SwitchIOS;

import app.ads.AppPreferences;

public class LibrarySwitchListener implements SwitchIOS.SwitchStatusListener {
    private final LibrarySettingActivity activity;

    public LibrarySwitchListener(LibrarySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(boolean status) {
        // apply() updates the stored value in memory at once and writes it to disk in the
        // background, so the broadcast does not wait for the disk write.
        AppPreferences.getInstance(activity).preferences.edit().putBoolean("showLibraryApp", status).apply();
        // the home screen adds or removes its App Library page
        activity.sendBroadcast(new Intent("RELOAD_LIBRARY_DATA"));
    }
}
