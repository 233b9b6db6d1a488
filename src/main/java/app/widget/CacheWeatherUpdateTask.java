/*
 * Refreshes the hourly weather widget from cached data only. It reads the cached current weather
 * and requires a condition model and a cached hourly list, then hands both to the provider's
 * updateHourlyViews on the main thread. If any of these is missing it returns without touching the
 * widget.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welrovan.ioslauncher.widget.custom.WeatherWidgetProvider;
import com.welrovan.ioslauncher.widget.weather.CacheWeather;
import com.welrovan.ioslauncher.widget.weather.WeatherHelper;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;

import java.util.ArrayList;

public class CacheWeatherUpdateTask implements Runnable {

    public final WeatherWidgetProvider provider ;
    public final Context context;
    public final AppWidgetManager manager;
    public CacheWeatherUpdateTask(WeatherWidgetProvider provider, Context context, AppWidgetManager manager) {
        this.provider = provider;
        this.context = context;
        this.manager = manager;
    }

    @Override
    public void run() {
        CurrentWeather weather = CacheWeather.getCacheCurrentWeather(context);
        if (weather != null) {
            // The looked-up city name stays on this in-memory object; it is not written back to
            // the cache here.
            if (weather.cityName == null) weather.cityName = WeatherHelper.getAddress(context, weather.latitude, weather.longitude);
           if (weather.model != null) {
                ArrayList hourWeather = CacheWeather.getCacheListHourWeather(context);
                if (hourWeather != null) {
                     // Posted to the main looper, so the update runs on the main thread after run
                     // has returned.
                     new Handler(Looper.getMainLooper()).post(new Runnable() {
                         public void run() {
                             provider.updateHourlyViews(weather, hourWeather, context, manager);
                         }
                     });
                }
           }
        }
    }
}
