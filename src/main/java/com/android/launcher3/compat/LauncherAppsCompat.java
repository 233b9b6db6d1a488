/*
 * Queries the package manager for launcher activities and for activities that handle
 * ACTION_CREATE_SHORTCUT, and wraps the latter as ShortcutConfigActivityInfo. Like the other
 * compat classes, it is created lazily by the synchronized getInstance against the application
 * context.
 */
package com.android.launcher3.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.android.launcher3.util.PackageUserKey;

import java.util.ArrayList;
import java.util.List;

/** The launchable activities of the installed apps, read from the package manager. */
public class LauncherAppsCompat {
    private static LauncherAppsCompat sInstance;
    private final Context mContext;
    private final PackageManager mPm;

    private LauncherAppsCompat(Context context) {
        mContext = context;
        mPm = context.getPackageManager();
    }

    public static synchronized LauncherAppsCompat getInstance(Context context) {
        // The instance is rebuilt whenever the application context differs from the captured one,
        // so mPm always comes from the current application context.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new LauncherAppsCompat(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The MAIN/LAUNCHER activities, of one package or (null) of all. */
    public List<ResolveInfo> getActivityList(String packageName) {
        // setPackage(null) leaves the intent unrestricted, which is how a null packageName covers
        // every package.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        return mPm.queryIntentActivities(intent, 0);
    }

    /**
     * Resolves every ACTION_CREATE_SHORTCUT activity, narrowed to the key's package when a key is
     * given, and pairs each with a user.
     */
    public List<ShortcutConfigActivityInfo> getCustomShortcutActivityList(PackageUserKey packageUser) {
        List<ShortcutConfigActivityInfo> result = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        if (packageUser != null) intent.setPackage(packageUser.mPackageName);
        for (ResolveInfo info : mPm.queryIntentActivities(intent, 0)) {
            ActivityInfo activity = info.activityInfo;
            // Without a key, each entry gets this process's user from Process.myUserHandle(); with
            // a key, the key's mUser is copied onto every entry.
            result.add(new ShortcutConfigActivityInfo(new ComponentName(activity.packageName, activity.name),
                    packageUser == null ? Process.myUserHandle() : packageUser.mUser));
        }
        return result;
    }
}
