/*
 * Immutable pair of a shortcut-making activity's component and the user it is listed for;
 * WidgetItem reads both to build its key and label.
 */
package com.android.launcher3.compat;

import android.content.ComponentName;
import android.os.UserHandle;

/** An activity that makes a shortcut (ACTION_CREATE_SHORTCUT), listed with the widgets. */
public class ShortcutConfigActivityInfo {
    private final ComponentName mCn;
    private final UserHandle mUser;

    public ShortcutConfigActivityInfo(ComponentName cn, UserHandle user) {
        mCn = cn;
        mUser = user;
    }

    public ComponentName getComponent() {
        return mCn;
    }

    public UserHandle getUser() {
        return mUser;
    }
}
