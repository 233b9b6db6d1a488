package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

/** Looks up the launcher activities of installed apps. */
public class SessionCommitReceiver {

    /** The launcher activity of a component in a user profile, or null when none is installed. */
    public static LauncherActivityInfo getLauncherActivity(Context context, ComponentName component, UserHandle user) {
        if (component == null) return null;
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        for (LauncherActivityInfo info : launcherApps.getActivityList(component.getPackageName(), user)) {
            if (component.equals(info.getComponentName())) {
                return info;
            }
        }
        return null;
    }
}
