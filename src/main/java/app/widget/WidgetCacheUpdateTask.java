/*
 * Redraws the 2×2 weather widget from the cached current weather, without fetching. It fills a
 * missing city name from the coordinates, then builds the views on the main thread and pushes them
 * to every widget of Weather_2_2_WidgetProvider.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.welrovan.ioslauncher.widget.custom.Weather_2_2_WidgetProvider;
import com.welrovan.ioslauncher.widget.weather.CacheWeather;
import com.welrovan.ioslauncher.widget.weather.WeatherHelper;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;
import com.smarttool.iphonelauncher.R;

public class WidgetCacheUpdateTask implements Runnable {

    public final  Weather_2_2_WidgetProvider provider ;
    public final  Context context;
    public final AppWidgetManager manager;

    public WidgetCacheUpdateTask(Weather_2_2_WidgetProvider provider, Context context, AppWidgetManager manager) {
        this.provider = provider;
        this.context = context;
        this.manager = manager;
    }

    @Override
    public void run() {
        final CurrentWeather weather = CacheWeather.getCacheCurrentWeather(context);
        if (weather != null) {
            // The looked-up name stays on this object only; it is not saved back to the cache
            // here.
            if (weather.cityName == null) weather.cityName = WeatherHelper.getAddress(context, weather.latitude, weather.longitude);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    RemoteViews views = provider.buildWeatherViews(weather, context,  R.layout.weather_widget_provider_layout_2_2);
                    // buildWeatherViews returns null when the cached reading has no condition
                    // model, and then the widgets keep their current content.
                    if (views != null) {
                        ComponentName widget = new ComponentName(context, Weather_2_2_WidgetProvider.class);
                        manager.updateAppWidget(widget, views);
                    }
                }
            });
        }
    }
}
