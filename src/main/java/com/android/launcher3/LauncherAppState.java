/*
 * Keeps one process-wide LauncherAppState built on the application context. getInstance creates it
 * on the first call, or again when the application context object differs. destroy clears it, so
 * the next getInstance rebuilds the grid profile, icon cache, widget previews and model.
 */
package com.android.launcher3;

import android.content.Context;

/**
 * The launcher's shared state (icon cache, grid, model), made on first use. Screens that change
 * what the home screen shows call {@link #destroy} so that the next use reads everything again.
 */
public class LauncherAppState {
    private static LauncherAppState sInstance;

    public final Context mContext;
    public final InvariantDeviceProfile mInvariantDeviceProfile;
    public final IconCache mIconCache;
    public final WidgetPreviewLoader mWidgetCache;
    public final LauncherModel mModel;

    private LauncherAppState(Context context) {
        mContext = context;
        mInvariantDeviceProfile = new InvariantDeviceProfile(context);
        mIconCache = new IconCache(context);
        mWidgetCache = new WidgetPreviewLoader(context);
        // The model only stores this instance and reads mContext and mIconCache from it later, so
        // it is built last.
        mModel = new LauncherModel(this);
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        // The contexts are compared by identity after mapping any Context, such as an activity, to
        // its application context, so a call from another activity reuses the same instance.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new LauncherAppState(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Drops the shared state; the flag is not used by this launcher. */
    public static synchronized void destroy(Context context, boolean unused) {
        sInstance = null;
    }
}
