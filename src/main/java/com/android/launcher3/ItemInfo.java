/*
 * Base record for home-screen items. Subclasses override getIntent, and getTargetComponent takes
 * the component from it, so the base returns null for both.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.os.UserHandle;

/**
 * One thing the home screen shows: an app or a shortcut. {@link #id} is its row in
 * {@link LauncherSettings.Favorites}, -1 until it has one.
 */
public class ItemInfo {
    public long id = -1;
    /** One of LauncherSettings.Favorites.ITEM_TYPE_*. */
    public int itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    /** Place on the home screen, counted over all pages. */
    public int rank = -1;
    public CharSequence title;
    public UserHandle user = Process.myUserHandle();

    public Intent getIntent() {
        return null;
    }

    /**
     * Subclasses that store their component, such as AppInfo, override this instead of relying on
     * the intent.
     */
    public ComponentName getTargetComponent() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getComponent();
    }
}
