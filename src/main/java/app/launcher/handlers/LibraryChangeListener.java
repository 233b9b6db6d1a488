/*
 * Applies a library choice made in a radio group. The checked button id is written as the
 * shortcut's library, both in its favorites row through the content resolver and on the in-memory
 * object. The dialog then closes, the matching list row is redrawn and the launcher is reloaded at
 * most once per activity.
 */
package app.launcher.handlers;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioGroup;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.ShortcutInfo;
import com.welrovan.ioslauncher.activity.LibrarySettingActivity;

/**
 * Handles radio button selection in the dialog and updates the shortcut in the database
 */
public class LibraryChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final LibrarySettingActivity activity;
    public final ShortcutInfo shortcut;
    public final Dialog dialog;

    public LibraryChangeListener(LibrarySettingActivity activity, ShortcutInfo shortcut, Dialog dialog) {
        this.activity = activity;
        this.shortcut = shortcut;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Uri uri = LauncherSettings.Favorites.getContentUri(shortcut.id);
        ContentValues values = new ContentValues();
        // The raw checked view id is the stored value, so the radio button ids are the library
        // values.
        values.put("library", checkedId);
        shortcut.library = checkedId;
        activity.getContentResolver().update(uri, values, null, null);
        dialog.dismiss();
        // 刷新界面
        int index = activity.shortcuts.indexOf(shortcut);
        // indexOf gives -1 when the shortcut is not in the list, and then no row is redrawn.
        if (index >= 0 && index < activity.shortcuts.size()) {
            activity.adapter.notifyItemChanged(index);
        }
        // launcherReloaded makes the reload happen once, so several changes in one session tear
        // down the launcher state and send the reload broadcast only for the first change.
        if (!activity.launcherReloaded) {
            LauncherAppState.destroy(activity, false);
            activity.sendBroadcast(new Intent("RELOAD_HOME_LAUNCHER"));
        }
        activity.launcherReloaded = true;
    }
}
