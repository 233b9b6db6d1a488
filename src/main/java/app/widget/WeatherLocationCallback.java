/*
 * Location callback for the hourly weather widget. On new coordinates it fetches current and
 * hourly data on the provider's single background thread, trying keys from WeatherUtils.LIST_KEY
 * until one pair succeeds. It then posts the widget update to the main thread, caches both results
 * and records the update time.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.location.GpsCityLocator;

import com.welrovan.ioslauncher.widget.custom.WeatherWidgetProvider;
import com.welrovan.ioslauncher.widget.weather.CacheWeather;
import com.welrovan.ioslauncher.widget.weather.WeatherHelper;
import com.welrovan.ioslauncher.widget.weather.WeatherUtils;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class WeatherLocationCallback implements GpsCityLocator.FetchCallback {


    public final WeatherWidgetProvider  provider ;
    public final Context context;
    public final AppWidgetManager manager;
    public WeatherLocationCallback(WeatherWidgetProvider provider, Context context, AppWidgetManager manager) {
        this.provider = provider;
        this.context = context;
        this.manager = manager;
    }

    @Override
    public void success(final Double latitude, final Double longitude, final boolean cached) {
        // Created lazily and kept on the provider, so later callbacks queue behind earlier ones on
        // one thread.
        if (provider.executor == null) provider.executor = Executors.newSingleThreadExecutor();
        provider.executor.submit(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, so a queued task skips fetching if an earlier one
                // has just updated.
                if (provider.isUpdateDue(context)) {
                    try {
                        for (String key : WeatherUtils.LIST_KEY) {
                            final CurrentWeather weather = WeatherUtils.getCurrentConditionModel(context, latitude, longitude, cached, key);
                            if (weather == null || weather.model == null) continue;
                            // Every key is tried for the hourly list, and the first non-null list
                            // ends both loops through return. If no key yields one, the outer loop
                            // fetches current conditions with the next key.
                            for (String hourKey : WeatherUtils.LIST_KEY) {
                                ArrayList hourWeather =  WeatherUtils.getHourWeather(context,  weather.locationKey, hourKey);
                                if (weather.cityName == null) weather.cityName = WeatherHelper.getAddress(context, weather.latitude, weather.longitude);
                                if (hourWeather != null) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        public void run() {
                                            provider.updateHourlyViews(weather, hourWeather, context, manager);
                                        }
                                    });
                                    CacheWeather.cacheCurrentWeather(context, weather);
                                    CacheWeather.cacheListHourWeather(context, hourWeather);

                                    // Set only after a full success; any exception is swallowed
                                    // before this point, so the update stays due and the next
                                    // callback retries.
                                    provider.lastUpdateTime = System.currentTimeMillis();
                                    return;
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                    }

                }}

        });
    }}
