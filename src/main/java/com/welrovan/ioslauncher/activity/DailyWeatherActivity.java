package com.welrovan.ioslauncher.activity;

/**
 * Placeholder (owned by the weather area): a screen the start opens by extra.
 */
public class DailyWeatherActivity extends androidx.appcompat.app.AppCompatActivity {
}
