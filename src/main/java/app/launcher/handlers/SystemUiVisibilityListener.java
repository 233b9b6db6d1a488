/*
 * Reapplies the wanted system bar state each time the system reports a visibility change. It reads
 * the hide-navigation preference anew on every call.
 */
package app.launcher.handlers;

import android.view.View;

import com.welrovan.ioslauncher.activity.HomeActivity;

import app.ads.AppPreferences;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final View view;
    private final HomeActivity activity;

    public SystemUiVisibilityListener(
            HomeActivity activity,
            View view
    ) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // With hiding on, the sticky immersive flags hide the navigation bar again after the user
        // swipes it in. With hiding off, all flags are cleared and the bars show.
        if (AppPreferences.getInstance(activity).isHideNavigationBar()) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

    }
}
