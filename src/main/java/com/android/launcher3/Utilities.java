/*
 * Static helpers used across the launcher: an Oreo version check, the background executor, layout
 * direction, system-app detection through PackageManager, binder size errors, and building an
 * object named by a string resource with a fallback to a default class.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.view.View;

import java.util.concurrent.Executor;

public final class Utilities {
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /** The launcher's background executor. */
    public static final Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether the app the intent starts is a system app (installed with the system image). */
    public static boolean isSystemApp(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // The package comes from the explicit component, then from the intent's package, and last
        // from resolving the intent to an activity.
        String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (packageName == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            // When no activity resolves the intent, the app counts as not a system app.
            if (info == null || info.activityInfo == null) return false;
            packageName = info.activityInfo.packageName;
        }
        try {
            ApplicationInfo appInfo = pm.getPackageInfo(packageName, 0).applicationInfo;
            return appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed counts as not a system app.
            return false;
        }
    }

    /** Whether the exception is the binder refusing a too large answer. */
    public static boolean isBinderSizeError(Exception e) {
        // Only the direct cause is checked; a TransactionTooLargeException wrapped deeper is not
        // seen.
        return e.getCause() instanceof TransactionTooLargeException;
    }

    /**
     * An instance of the class named by the string resource, or of clazz when the string is
     * empty or the named class can't be made.
     */
    public static <T> T getOverrideObject(Class<T> clazz, Context context, int resId) {
        String className = context.getString(resId);
        if (!TextUtils.isEmpty(className)) {
            try {
                // The named class needs a callable constructor taking a Context; a missing class
                // or constructor, or a class that is not a T, falls through to clazz.
                return clazz.cast(Class.forName(className).getDeclaredConstructor(Context.class).newInstance(context));
            } catch (ReflectiveOperationException | ClassCastException e) {
                // falls back to the default below
            }
        }
        try {
            // The fallback uses clazz's no-argument constructor, and null is returned if that
            // fails too.
            return clazz.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
