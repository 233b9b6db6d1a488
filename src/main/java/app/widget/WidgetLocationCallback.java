/*
 * Location callback for the 2×2 weather widget. On new coordinates it queues work on the
 * provider's single background thread. When an update is due, that work takes the first key in
 * WeatherUtils.LIST_KEY that yields a reading with a condition model, posts the redraw to the main
 * thread, caches the reading and records the update time.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import app.location.GpsCityLocator;

import com.welrovan.ioslauncher.widget.custom.Weather_2_2_WidgetProvider;
import com.welrovan.ioslauncher.widget.weather.CacheWeather;
import com.welrovan.ioslauncher.widget.weather.WeatherHelper;
import com.welrovan.ioslauncher.widget.weather.WeatherUtils;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;
import com.smarttool.iphonelauncher.R;

import java.util.concurrent.Executors;

public class WidgetLocationCallback implements GpsCityLocator.FetchCallback {

    public final Weather_2_2_WidgetProvider provider;
    public final Context context;
    public final AppWidgetManager manager;


    public WidgetLocationCallback(Weather_2_2_WidgetProvider provider, Context context, AppWidgetManager manager) {
        this.provider = provider;
        this.context = context;
        this.manager = manager;
    }

    @Override
    public void success(final Double latitude, final Double longitude, final boolean cached) {
        // Lazily created and kept on the provider, so fetches from repeated callbacks run one
        // after another.
        if (provider.executor == null) provider.executor = Executors.newSingleThreadExecutor();
        // An exception from a fetch is held in the Future that submit returns, which is not kept,
        // so the task ends without a report and lastUpdateTime stays unchanged.
        provider.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (provider.isUpdateDue(context)) {
                    for (String key : WeatherUtils.LIST_KEY) {
                        final CurrentWeather weather = WeatherUtils.getCurrentConditionModel(context, latitude, longitude, cached, key);
                        // A key without a model moves on to the next one; if none succeeds,
                        // nothing is cached and the next callback tries again.
                        if (weather == null || weather.model == null) continue;

                        if (weather.cityName == null) weather.cityName = WeatherHelper.getAddress(context, weather.latitude, weather.longitude);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                RemoteViews views = provider.buildWeatherViews(weather, context,  R.layout.weather_widget_provider_layout_2_2);
                                if (views != null) {
                                    ComponentName widget = new ComponentName(context, Weather_2_2_WidgetProvider.class);
                                    manager.updateAppWidget(widget, views);
                                }}
                        });
                            // These run on the worker thread right after the post, so the cache
                            // can be written before the widget is redrawn.
                            CacheWeather.cacheCurrentWeather(context, weather);
                            provider.lastUpdateTime = System.currentTimeMillis();
                            break;
                    }
                }

            }
        });
    }}
