/*
 * Lets the user toggle the weather widget's temperature unit and step its refresh interval. Each
 * change is written to the "widget" SharedPreferences and shown in its label. onResume snapshots
 * both values and onStop compares them. Only if one has changed is a reload event posted on
 * EventBus and an update broadcast sent to both weather widget providers.
 */
package com.welrovan.ioslauncher.activity;

import app.ads.WidgetIconUtils;
import app.launcher.handlers.WeatherBackListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrovan.ioslauncher.widget.custom.WeatherWidgetProvider;
import com.welrovan.ioslauncher.widget.custom.Weather_2_2_WidgetProvider;
import com.smarttool.iphonelauncher.R;

import androidx.appcompat.app.AppCompatActivity;

public class WeatherSettingActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView tempText;
    public TextView refreshText;
    /**
     * Read in onResume and compared in onStop to detect a change made on this screen.
     */
    public int savedUnit;
    public int savedRefresh;

    @Override
    public void onClick(View v) {
        int value;
        SharedPreferences shared;
        SharedPreferences.Editor editor;
        switch (v.getId()) {
            case R.id.rll_unit:
                // Any nonzero unit becomes 0 (°C) and 0 becomes 1 (°F), matching the labels in
                // setUnitLabel.
                if (WidgetIconUtils.getWeatherUnit(this) != 0) {
                    value = 0;
                } else {
                    value = 1;
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. The label is set from the local value.
                shared = getSharedPreferences("widget", Context.MODE_PRIVATE);
                editor = shared.edit();
                editor.putInt("WEATHER_UNIT", value);
                editor.apply();
                setUnitLabel(value);
                return;
            case R.id.rll_refresh:
                // Example: 90 becomes 120 and 120 becomes 30; an off-step value such as 100
                // becomes 30, since 130 exceeds 120.
                value = WidgetIconUtils.getWeatherRefreshMinutes(this);
                // Step the refresh interval by 30 minutes, wrapping back to 30 after 120
                value = value+30 <= 120 ? value+30 : 30;
                shared = getSharedPreferences("widget", Context.MODE_PRIVATE);
                editor = shared.edit();
                editor.putInt("WEATHER_REFRESH", value);
                editor.apply();
                setRefreshLabel(value);
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wather_setting);
        tempText = findViewById(R.id.tv_temp);
        refreshText = findViewById(R.id.tv_refresh);
        findViewById(R.id.action_back).setOnClickListener(new WeatherBackListener(this));
        findViewById(R.id.rll_unit).setOnClickListener(this);
        findViewById(R.id.rll_refresh).setOnClickListener(this);
        setUnitLabel(WidgetIconUtils.getWeatherUnit(this));
        setRefreshLabel(WidgetIconUtils.getWeatherRefreshMinutes(this));
        ((TextView)findViewById(R.id.action_bar_label)).setText(R.string.weather);
    }

    /**
     * Only 0 and 1 have labels; any other value leaves the text as it was.
     */
    public final void setUnitLabel(int unit) {
        switch (unit) {
            case 0:
                tempText.setText("\u00B0C");
                return;
            case 1:
                tempText.setText("\u00B0F");
                return;
            default:
                return;
        }
    }

    /**
     * Only the four steps that onClick produces have labels; other values leave the text
     * unchanged.
     */
    public final void setRefreshLabel(int refreshMinutes) {
        switch (refreshMinutes) {
            case 30:
                refreshText.setText(R.string._30_minutes);
                return;
            case 60:
                refreshText.setText(R.string._60_minutes);
                return;
            case 90:
                refreshText.setText(R.string._90_minutes);
                return;
            case 120:
                refreshText.setText(R.string._120_minutes);
                return;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        savedUnit = WidgetIconUtils.getWeatherUnit(this);
        savedRefresh = WidgetIconUtils.getWeatherRefreshMinutes(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unit and interval are checked together, so a change to either notifies the app and both
        // widget providers. Toggling back to the original value sends nothing.
        if (savedUnit != WidgetIconUtils.getWeatherUnit(this) || savedRefresh != WidgetIconUtils.getWeatherRefreshMinutes(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().post("RELOAD_EVENT_WEATHER");
            Intent intent = new Intent(this, WeatherWidgetProvider.class);
            intent.setAction("com.weather.ACTION_UPDATE_WEATHER_WIDGET_UNIT");
            sendBroadcast(intent);
            Intent intent2 = new Intent(this, Weather_2_2_WidgetProvider.class);
            intent2.setAction("com.weather.ACTION_UPDATE_WEATHER_WIDGET_UNIT");
            sendBroadcast(intent2);
        }
    }
}
