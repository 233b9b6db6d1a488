package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.UserHandle;

/** An app on the launcher: its launch intent, user, title and icon. */
public class ShortcutInfo {
    public long id = -1;
    public Intent intent;
    public UserHandle user;
    public CharSequence title;
    public Bitmap iconBitmap;
    public int library;

    public ComponentName getTargetComponent() {
        return intent == null ? null : intent.getComponent();
    }

    public String getPackageName() {
        ComponentName cn = getTargetComponent();
        return cn != null ? cn.getPackageName() : intent == null ? null : intent.getPackage();
    }

    public String getShortStringComponent() {
        ComponentName cn = getTargetComponent();
        return cn == null ? null : cn.flattenToShortString();
    }
}
