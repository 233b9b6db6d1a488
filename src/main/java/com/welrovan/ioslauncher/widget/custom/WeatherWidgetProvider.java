/*
 * Refreshes the home-screen weather widget. It first checks location permission and the location
 * provider, then shows a no-connection layout when offline. The current city is resolved through
 * GpsCityLocator, whose WeatherLocationCallback receives the result. Each refresh re-posts itself
 * 30 minutes later on a static main-looper handler, and only one such refresh is pending at a
 * time. onReceive routes the custom and system widget actions to a full refresh, a cached refresh,
 * or a city lookup alone. cancelUpdates stops the alarm and the handler loop once no widget
 * instance remains.
 */
package com.welrovan.ioslauncher.widget.custom;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.welrovan.ioslauncher.activity.DailyWeatherActivity;
import com.welrovan.ioslauncher.widget.weather.UnitUtils;
import com.welrovan.ioslauncher.widget.weather.WeatherHelper;
import com.welrovan.ioslauncher.widget.weather.WeatherUtils;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;
import com.welrovan.ioslauncher.widget.weather.model.HourlyModel;
import com.smarttool.iphonelauncher.R;

import app.widget.WeatherAppWidget;
import app.widget.WeatherLocationCallback;
import app.widget.CacheWeatherUpdateTask;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.location.CityLookupTask;
import app.location.GpsCityLocator;

public class WeatherWidgetProvider extends WeatherAppWidget {
    /**
     * Static because the system creates a new provider for each broadcast. Sharing the handler
     * lets a later call cancel an earlier pending refresh.
     */
    public static Handler refreshHandler;
    public static ExecutorService executor;

    public void updateWidget(final Context context, final AppWidgetManager appWidgetManager) {
        // Without the permission or an enabled provider, only the request view is shown. The
        // 30-minute re-post below still happens.
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || !WeatherHelper.isProviderEnabled(context)) {
            showRequestPermission(context, appWidgetManager);

        } else {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            final boolean networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            // This branch does not return, so the city lookup below is still submitted while
            // offline.
            if (!networkAvailable) {
                final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget_no_connection);
                // Tapping the no-connection view opens DailyWeatherActivity. FLAG_IMMUTABLE is
                // required for pending intents on Android 12 and up.
                remoteViews.setOnClickPendingIntent(R.id.no_connection, PendingIntent.getActivity(context, 0, new Intent(context, DailyWeatherActivity.class), PendingIntent.FLAG_IMMUTABLE));
                appWidgetManager.updateAppWidget(new ComponentName(context, WeatherWidgetProvider.class), remoteViews);
            }

            final GpsCityLocator gpsCityLocator = new GpsCityLocator(context);
            final WeatherLocationCallback weatherLocationCallback = new WeatherLocationCallback(this, context, appWidgetManager);
            // The lookup runs on the locator's own executor, and its result goes to the callback.
            gpsCityLocator.executor.submit(new CityLookupTask(gpsCityLocator, weatherLocationCallback));
        }

        if (refreshHandler == null) {
            refreshHandler = new Handler(Looper.getMainLooper());
        }
        // Clearing before posting keeps exactly one pending refresh, 1,800,000 ms (30 minutes)
        // after the latest call.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateWidget(context, appWidgetManager);
            }
        }, 30 * 60 * 1000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (intent == null || intent.getAction() == null) return;

        if (intent.getAction() != null && (intent.getAction().equals("com.weather.ACTION_UPDATE_WEATHER_WIDGET") || intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) || intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED) || intent.getAction().equals("com.weather.ACTION_UPDATE_WEATHER_WIDGET_FROM_ACTIVITY") || intent.getAction().equals("com.weather.ACTION_UPDATE_WEATHER_WIDGET_UNIT"))) {
            if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                // scheduleUpdates is also called from onUpdate.
                scheduleUpdates(context);
            }
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Runs on a lazily created single-thread executor that every instance shares (the
            // system makes a new one for each broadcast), so these tasks run in order and off the
            // main thread.
            if (intent.getAction().equals("com.weather.ACTION_UPDATE_WEATHER_WIDGET_FROM_ACTIVITY")) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
                executor.submit(new CacheWeatherUpdateTask(this, context, appWidgetManager));
            } else if (intent.getAction().equals("com.weather.ACTION_UPDATE_WEATHER_WIDGET_UNIT")) {
                final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                final boolean networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                // A unit change only repeats the city lookup when online, permitted and enabled.
                // Otherwise nothing is shown or rescheduled.
                if (networkAvailable && PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && WeatherHelper.isProviderEnabled(context)) {
                    final GpsCityLocator gpsCityLocator = new GpsCityLocator(context);
                    final WeatherLocationCallback weatherLocationCallback = new WeatherLocationCallback(this, context, appWidgetManager);
                    gpsCityLocator.executor.submit(new CityLookupTask(gpsCityLocator, weatherLocationCallback));
                }
            } else {
                // The update, enabled and custom update actions all go through the full permission
                // and network path.
                updateWidget(context, appWidgetManager);
            }
        } else if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DELETED) || intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
            // cancelUpdates does nothing while any widget instance still exists.
            cancelUpdates(context);
        }
    }

    public void updateHourlyViews(final CurrentWeather currentWeather, final ArrayList<HourlyModel> list, final Context context, final AppWidgetManager appWidgetManager) {
        final RemoteViews weatherViews = buildWeatherViews(currentWeather, context, R.layout.weather_widget_provider_layout);
        // A null base layout leaves the widget unchanged.
        if (weatherViews == null) {
            return;
        }
        final int[] hourViewIds = {R.id.widget_weather_item_day_1, R.id.widget_weather_item_day_2, R.id.widget_weather_item_day_3, R.id.widget_weather_item_day_4, R.id.widget_weather_item_day_5, R.id.widget_weather_item_day_6};
        final int[] iconViewIds = {R.id.widget_weather_item_icon_1, R.id.widget_weather_item_icon_2, R.id.widget_weather_item_icon_3, R.id.widget_weather_item_icon_4, R.id.widget_weather_item_icon_5, R.id.widget_weather_item_icon_6};
        final int[] temperatureViewIds = {R.id.widget_weather_item_temp_1, R.id.widget_weather_item_temp_2, R.id.widget_weather_item_temp_3, R.id.widget_weather_item_temp_4, R.id.widget_weather_item_temp_5, R.id.widget_weather_item_temp_6};
        // The list needs at least six entries, because get(i) throws otherwise. The three id
        // arrays are parallel, one entry per slot.
        for (int i = 0; i < 6; i++) {
            final HourlyModel hourlyModel = list.get(i);
            weatherViews.setTextViewText(hourViewIds[i], String.valueOf(WeatherUtils.getHour(hourlyModel.dateTime)));
            // The temperature is truncated to an int before unit conversion, so 21.7 becomes 21,
            // and a degree sign is appended.
            weatherViews.setTextViewText(temperatureViewIds[i], String.format("%s%s", UnitUtils.getTemperature(context, (int) hourlyModel.temperature), '\u00b0'));
            weatherViews.setImageViewResource(iconViewIds[i], WeatherUtils.getStaticWeatherIcon(hourlyModel.weatherIcon, context));
        }
        appWidgetManager.updateAppWidget(new ComponentName(context, WeatherWidgetProvider.class), weatherViews);
    }

    public final void cancelUpdates(final Context context) {
        // Only when the last instance is gone are the alarm and the handler loop stopped. Deleting
        // one of two widgets keeps both running.
        final int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WeatherWidgetProvider.class));
        if (appWidgetIds.length == 0) {
            if (alarmIntent != null) {
                final AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(alarmIntent);
            }
            if (refreshHandler != null) {
                refreshHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        cancelUpdates(context);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The alarm is scheduled and a refresh starts immediately, without waiting for the first
        // tick.
        scheduleUpdates(context);
        updateWidget(context, appWidgetManager);
    }
}
