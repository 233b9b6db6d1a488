/*
 * Each switch starts from its stored value and, on every toggle, writes back under its own
 * preference key and sends the reload broadcast. bindSwitch is the one place that links a view id,
 * a key and an initial value.
 */
package com.welrovan.ioslauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppPreferences;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.view.SwitchIOS;

/**
 * Home screen settings: the AppPreferences switches the home reads (hideNavigationBar,
 * isDarkMode). A change is saved and the home is told to reload.
 */
public class DesktopSetting extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_setting);
        ((TextView) findViewById(R.id.action_bar_label)).setText(R.string.setting_home_screen);
        findViewById(R.id.action_back).setOnClickListener(v -> onBackPressed());
        AppPreferences preferences = AppPreferences.getInstance(this);
        bindSwitch(R.id.desktop_hide_navigation, "hideNavigationBar", preferences.isHideNavigationBar());
        bindSwitch(R.id.desktop_dark_mode, "isDarkMode", preferences.isDarkMode());
    }

    /**
     * The key is written exactly as given; the two calls pass hideNavigationBar and isDarkMode.
     */
    public void bindSwitch(int id, String key, boolean value) {
        SwitchIOS switchIOS = findViewById(id);
        switchIOS.setChecked(value);
        switchIOS.setStatusResult(checked -> {
            // apply() changes the in-memory preferences at once and writes to disk in the
            // background; the broadcast is sent right after, without waiting for the disk write.
            AppPreferences.getInstance(this).preferences.edit().putBoolean(key, checked).apply();
            sendBroadcast(new Intent("RELOAD_HOME_LAUNCHER"));
        });
    }
}
