/*
 * Finds the LauncherActivityInfo for one component and user by scanning the activity list
 * LauncherApps returns for that component's package. A null component or no match gives null.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

/** Looks up the launcher entry of an installed activity. */
public class SessionCommitReceiver {

    /** The activity's LauncherActivityInfo, or null when it is not installed for that user. */
    public static LauncherActivityInfo getLauncherActivity(Context context, ComponentName cn, UserHandle user) {
        if (cn == null) return null;
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // the package's launcher activities, as LauncherApps lists them (Robolectric shadows this list)
        for (LauncherActivityInfo info : launcherApps.getActivityList(cn.getPackageName(), user)) {
            // The whole component is compared, so another activity of the same package is never
            // returned.
            if (cn.equals(info.getComponentName())) return info;
        }
        return null;
    }
}
