package com.welrovan.ioslauncher.activity;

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
        long user = ((UserManager) getSystemService(USER_SERVICE)).getSerialNumberForUser(Process.myUserHandle());
        ViewGroup rows = findViewById(R.id.lock_apps_rows);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : getPackageManager().queryIntentActivities(main, 0)) {
            String component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToShortString();
            String key = AppListStorage.makeAppKey(component, user);
            View row = getLayoutInflater().inflate(R.layout.item_lock_app, rows, false);
            ((TextView) row.findViewById(R.id.app_name)).setText(info.loadLabel(getPackageManager()));
            SwitchIOS lockSwitch = row.findViewById(R.id.app_switch);
            lockSwitch.setChecked(lockedApps.contains(key));
            lockSwitch.setStatusResult(locked -> setLocked(key, locked));
            rows.addView(row);
        }
    }

    public void setLocked(String key, boolean locked) {
        if (locked) {
            lockedApps.add(key);
        } else {
            lockedApps.remove(key);
        }
        // A key is makeAppKey's "<component>_<user>"; the user serial follows the last '_'.
        ArrayList<LockedApp> apps = new ArrayList<>();
        for (String lockedKey : lockedApps) {
            int split = lockedKey.lastIndexOf('_');
            apps.add(new LockedApp(lockedKey.substring(0, split), Long.parseLong(lockedKey.substring(split + 1))));
        }
        AppListStorage.saveLockedApps(this, apps);
        sendBroadcast(new Intent("RELOAD_LOCKED_APPS"));
    }
}
