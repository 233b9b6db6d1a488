package com.welrovan.ioslauncher.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smarttool.iphonelauncher.R;

/**
 * The hidden-apps screen that the start opens with hidden_app_setting. The tree keeps no list of
 * hidden apps, so it shows that none are hidden.
 */
public class HiddenAppActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_app);
        ((TextView) findViewById(R.id.action_bar_label)).setText(R.string.setting_hidden_apps);
        findViewById(R.id.action_back).setOnClickListener(v -> onBackPressed());
    }
}
