/*
 * Inflates a layout containing the weather view and passes the activity's destruction on to it.
 */
package com.welrovan.ioslauncher.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.weather.WeatherDailyView;

/** The daily weather screen: hosts WeatherDailyView, which loads itself, and releases its locator. */
public class DailyWeatherActivity extends AppCompatActivity {
    private WeatherDailyView weatherDailyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_weather);
        weatherDailyView = findViewById(R.id.weather_daily_view);
    }

    @Override
    protected void onDestroy() {
        // The view is told first, before the superclass tears the activity down.
        weatherDailyView.onDestroy();
        super.onDestroy();
    }
}
