/*
 * Describes one home-screen app icon, copied from an AppInfo, and derives its package and
 * component strings from the launch intent.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/** An app icon placed on the home screen. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public Bitmap iconBitmap;
    /** App Library category, see LauncherUtils.getCategoryName. */
    public int library;

    public ShortcutInfo() {
    }

    public ShortcutInfo(AppInfo info) {
        title = info.title;
        user = info.user;
        // new Intent(...) makes a copy, so changing this shortcut's intent leaves the AppInfo's
        // intent as it was.
        intent = new Intent(info.intent);
        iconBitmap = info.iconBitmap;
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public String getPackageName() {
        if (intent == null) return null;
        ComponentName component = intent.getComponent();
        // An explicit component's package comes first; otherwise the intent's own package is used,
        // which may be null.
        return component != null ? component.getPackageName() : intent.getPackage();
    }

    /** The component as "pkg/.Cls", the form AppListStorage keys use. */
    public String getShortStringComponent() {
        ComponentName component = getTargetComponent();
        return component == null ? null : component.flattenToShortString();
    }
}
