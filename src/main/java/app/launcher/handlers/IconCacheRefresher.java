package app.launcher.handlers;

import com.android.launcher3.IconCache;
import com.welrovan.ioslauncher.activity.EditAppActivity;

import app.ads.AppListStorage;

import java.util.HashMap;

public class IconCacheRefresher implements Runnable {
    private final EditAppActivity activity;

    public IconCacheRefresher(EditAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppListStorage.saveChangeNameIcons(activity, activity.customizations);

        IconCache iconCache = activity.appState.mIconCache;
        // A new map replaces the cache's map, so icons dropped from customizations don't survive. An
        // empty result falls back to the stored copy.
        iconCache.mCustomizations = new HashMap<>();
        iconCache.mCustomizations.putAll(activity.customizations);
        if (iconCache.mCustomizations.size() == 0) {
            iconCache.mCustomizations = AppListStorage.loadChangeNameIcons(iconCache.mContext);
        }
    }
}
