package com.welrovan.ioslauncher.activity;

import android.app.Dialog;

/**
 * Placeholder (owned by the settings area): the main settings screen, the start's default target.
 */
public class MainSettingActivity extends androidx.appcompat.app.AppCompatActivity {
    public Dialog R;
}
