package com.android.launcher3;

import android.content.Context;

/** The launcher's shared state, made once per process until {@link #destroy} drops it. */
public class LauncherAppState {
    private static LauncherAppState INSTANCE;

    public final Context mContext;
    public final IconCache mIconCache;

    private LauncherAppState(Context context) {
        mContext = context;
        mIconCache = new IconCache(context);
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LauncherAppState(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /** Drops the state, so that the home screen loads its apps, titles and icons again. */
    public static synchronized void destroy(Context context, boolean unused) {
        INSTANCE = null;
    }
}
