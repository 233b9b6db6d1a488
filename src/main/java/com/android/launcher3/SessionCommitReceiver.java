package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

/** Looks up the launcher entry of an installed activity. */
public class SessionCommitReceiver {

    /** The activity's LauncherActivityInfo, or null when it is not installed for that user. */
    public static LauncherActivityInfo getLauncherActivity(Context context, ComponentName cn, UserHandle user) {
        if (cn == null) return null;
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            return launcherApps.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(cn), user);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
