/*
 * Shows every launchable app with a hide switch, checked for the saved hidden set. The rows come
 * from LockAppsActivity.addAppRows, and each switch change saves the whole list and broadcasts
 * RELOAD_HOME_LAUNCHER so the home drops or restores that app.
 */
package com.welrovan.ioslauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppListStorage;

import com.smarttool.iphonelauncher.R;

import java.util.HashSet;

/**
 * The hidden-apps screen that the start opens with hidden_app_setting. Lists the launchable apps
 * as LockAppsActivity does, each with a hide switch; every change is saved through
 * AppListStorage and the home is told to reload.
 */
public class HiddenAppActivity extends AppCompatActivity {
    public HashSet<String> hiddenApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_app);
        ((TextView) findViewById(R.id.action_bar_label)).setText(R.string.setting_hidden_apps);
        findViewById(R.id.action_back).setOnClickListener(v -> onBackPressed());
        // addAppRows adds and removes keys in this same set, so the field always matches the
        // switches.
        hiddenApps = AppListStorage.loadHiddenApps(this);
        LockAppsActivity.addAppRows(this, (ViewGroup) findViewById(R.id.hidden_apps_rows), hiddenApps, apps -> {
            AppListStorage.saveHiddenApps(this, apps);
            sendBroadcast(new Intent("RELOAD_HOME_LAUNCHER"));
        });
    }
}
