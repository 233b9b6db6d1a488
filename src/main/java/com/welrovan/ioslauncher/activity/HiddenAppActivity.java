package com.welrovan.ioslauncher.activity;

/**
 * Placeholder (owned by the settings area): a screen the start opens by extra.
 */
public class HiddenAppActivity extends androidx.appcompat.app.AppCompatActivity {
}
