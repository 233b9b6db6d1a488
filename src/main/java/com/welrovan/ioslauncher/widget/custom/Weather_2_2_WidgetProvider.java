/*
 * Routes widget broadcasts to one of two paths. The refresh sent from the app queues a
 * WidgetCacheUpdateTask on a shared executor. The weather and unit update actions and onUpdate all
 * call updateWidget. updateWidget checks location permission and the location provider, then
 * starts a city lookup whose WidgetLocationCallback redraws the widget.
 */
package com.welrovan.ioslauncher.widget.custom;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.welrovan.ioslauncher.widget.weather.WeatherHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.location.CityLookupTask;
import app.location.GpsCityLocator;
import app.widget.WeatherAppWidget;
import app.widget.WidgetCacheUpdateTask;
import app.widget.WidgetLocationCallback;

/**
 * The 2x2 weather widget: current conditions only. A load by the app redraws it from the cache;
 * its alarm, a unit change and the system's update look the place up and fetch, or, without
 * location allowed and on, show the view that opens the daily weather screen.
 */
public class Weather_2_2_WidgetProvider extends WeatherAppWidget {
    /**
     * Shared by every instance and created lazily on the first refresh from the app. Its single
     * thread runs cache updates one after another, in submission order.
     */
    public static ExecutorService executor;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The parent's handling runs for every action, including the custom ones checked below.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if ("com.weather.ACTION_UPDATE_WEATHER_WIDGET_FROM_ACTIVITY".equals(action)) {
            if (executor == null) executor = Executors.newSingleThreadExecutor();
            executor.submit(new WidgetCacheUpdateTask(this, context, AppWidgetManager.getInstance(context)));
        } else if ("com.weather.ACTION_UPDATE_WEATHER_WIDGET".equals(action)
                || "com.weather.ACTION_UPDATE_WEATHER_WIDGET_UNIT".equals(action)) {
            updateWidget(context, AppWidgetManager.getInstance(context));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        scheduleUpdates(context);
        updateWidget(context, manager);
    }

    private void updateWidget(Context context, AppWidgetManager manager) {
        // Both the coarse-location permission and an enabled location provider are needed.
        // Otherwise the permission view is shown instead of a lookup.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && WeatherHelper.isProviderEnabled(context)) {
            GpsCityLocator locator = new GpsCityLocator(context);
            // The lookup runs on the locator's own executor, off the broadcast thread. Its result
            // reaches this widget through the callback, which holds the context and manager.
            locator.executor.submit(new CityLookupTask(locator, new WidgetLocationCallback(this, context, manager)));
        } else {
            showRequestPermission(context, manager);
        }
    }
}
