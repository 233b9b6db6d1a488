package com.welrovan.ioslauncher.activity;

/**
 * Placeholder (owned by the edit app area): a screen the start opens by extra.
 */
public class EditAppActivity extends androidx.appcompat.app.AppCompatActivity {
}
