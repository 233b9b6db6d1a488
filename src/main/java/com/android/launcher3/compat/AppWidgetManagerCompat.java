/*
 * Wraps the platform AppWidgetManager in one shared instance per application and filters its
 * installed providers by package. getInstance creates the instance against the application
 * context, so any context of the same app gets the same object.
 */
package com.android.launcher3.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.android.launcher3.util.PackageUserKey;

import java.util.ArrayList;
import java.util.List;

/** The installed app-widget providers. */
public class AppWidgetManagerCompat {
    private static AppWidgetManagerCompat sInstance;
    private final Context mContext;
    private final AppWidgetManager mAppWidgetManager;

    private AppWidgetManagerCompat(Context context) {
        mContext = context;
        mAppWidgetManager = AppWidgetManager.getInstance(context);
    }

    public static synchronized AppWidgetManagerCompat getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new AppWidgetManagerCompat(context.getApplicationContext());
        }
        return sInstance;
    }

    /** All providers, or (with a key) those of one package. */
    public List<AppWidgetProviderInfo> getAllProviders(PackageUserKey packageUser) {
        // A fresh list is built on every call, so callers may change it; it is empty when no
        // provider matches.
        List<AppWidgetProviderInfo> result = new ArrayList<>();
        for (AppWidgetProviderInfo info : mAppWidgetManager.getInstalledProviders()) {
            // A null key keeps every provider; otherwise only the package name is compared, and
            // the key's mUser plays no part in the match.
            if (packageUser == null || info.provider.getPackageName().equals(packageUser.mPackageName)) {
                result.add(info);
            }
        }
        return result;
    }
}
