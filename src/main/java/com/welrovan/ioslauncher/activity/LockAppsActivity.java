/*
 * Lists each launchable app with a lock switch, checked for the keys already saved. A switch
 * change rebuilds the full list of locked apps, saves it and broadcasts RELOAD_LOCKED_APPS.
 * addAppRows is shared with the hidden-apps screen, which passes its own set and its own save
 * step. Keys are made by AppListStorage.makeAppKey from the activity's short component string and
 * the current user's serial number, so the set passed in must use that same form.
 */
package com.welrovan.ioslauncher.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;
import android.os.UserManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppListStorage;
import app.launcher.handlers.FadeInClickListener;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.view.SwitchIOS;

import java.util.ArrayList;
import java.util.HashSet;

import model.LockedApp;

/**
 * Lists the launchable apps, each with a lock switch. The list (animatedView) fades in from the
 * intro's button; every change is saved through AppListStorage and the home is told to reload.
 */
public class LockAppsActivity extends AppCompatActivity {
    public View animatedView;
    /**
     * Handed to addAppRows, which edits it in place as the switches turn.
     */
    public HashSet<String> lockedApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_apps);
        ((TextView) findViewById(R.id.action_bar_label)).setText(R.string.setting_lock_apps);
        findViewById(R.id.action_back).setOnClickListener(v -> onBackPressed());
        animatedView = findViewById(R.id.lock_apps_list);
        findViewById(R.id.lock_apps_start).setOnClickListener(new FadeInClickListener(this));
        lockedApps = AppListStorage.loadLockedApps(this);
        addAppRows(this, (ViewGroup) findViewById(R.id.lock_apps_rows), lockedApps, apps -> {
            AppListStorage.saveLockedApps(this, apps);
            sendBroadcast(new Intent("RELOAD_LOCKED_APPS"));
        });
    }

    /** Told the whole list each time a row's switch is turned. */
    public interface AppsChangedListener {
        void onAppsChanged(ArrayList<LockedApp> apps);
    }

    /**
     * Adds a row with a switch for each launchable app, on for the apps whose key is in keys. A
     * turned switch adds or removes its key and tells listener; HiddenAppActivity lists its apps
     * this way too.
     */
    public static void addAppRows(Activity activity, ViewGroup rows, HashSet<String> keys, AppsChangedListener listener) {
        // Every row uses this process's user serial, so the keys made here always carry the
        // current user.
        long user = ((UserManager) activity.getSystemService(USER_SERVICE)).getSerialNumberForUser(Process.myUserHandle());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Rows are added in the order the package manager returns them, not sorted by label.
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(main, 0)) {
            String component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToShortString();
            String key = AppListStorage.makeAppKey(component, user);
            View row = activity.getLayoutInflater().inflate(R.layout.item_lock_app, rows, false);
            ((TextView) row.findViewById(R.id.app_name)).setText(info.loadLabel(activity.getPackageManager()));
            SwitchIOS appSwitch = row.findViewById(R.id.app_switch);
            appSwitch.setChecked(keys.contains(key));
            // The lambda captures the shared keys set, so every row edits the same set. The list
            // told to the listener therefore always holds every switched-on app, not just this
            // one.
            appSwitch.setStatusResult(on -> {
                if (on) {
                    keys.add(key);
                } else {
                    keys.remove(key);
                }
                // A key is makeAppKey's "<component>_<user>"; the user serial follows the last '_'.
                ArrayList<LockedApp> apps = new ArrayList<>();
                for (String appKey : keys) {
                    // Splitting at the last '_' keeps underscores inside the component:
                    // "com.my_app/.Main_10" gives component "com.my_app/.Main" and user 10.
                    int split = appKey.lastIndexOf('_');
                    apps.add(new LockedApp(appKey.substring(0, split), Long.parseLong(appKey.substring(split + 1))));
                }
                listener.onAppsChanged(apps);
            });
            rows.addView(row);
        }
    }
}
