/*
 * Shared base for weather widget providers. It holds a refresh throttle based on the last
 * successful update, a placeholder shown when location is unavailable, and a builder that turns
 * one CurrentWeather into RemoteViews for a given layout. It also holds a repeating half-hour
 * alarm, started when the first widget is enabled.
 */
package app.widget;

import app.ads.WidgetIconUtils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.welrovan.ioslauncher.activity.DailyWeatherActivity;
import com.welrovan.ioslauncher.widget.custom.Weather_2_2_WidgetProvider;
import com.welrovan.ioslauncher.widget.weather.UnitUtils;
import com.welrovan.ioslauncher.widget.weather.WeatherHelper;
import com.welrovan.ioslauncher.widget.weather.WeatherUtils;
import com.welrovan.ioslauncher.widget.weather.model.CurrentConditionModel;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;
import com.smarttool.iphonelauncher.R;

import java.util.Calendar;

public class WeatherAppWidget extends AppWidgetProvider {
    /**
     * Zero means no successful update yet, which makes isUpdateDue return true.
     */
    public long lastUpdateTime = 0L;
    public PendingIntent alarmIntent;



    /**
     * For a 30-minute setting the interval is 30 * 60 * 1000 = 1,800,000 ms. An update 1,799,999
     * ms after the last one is refused, and one at 1,800,000 ms is allowed.
     */
    public boolean isUpdateDue(Context context) {
        int minutes = WidgetIconUtils.getWeatherRefreshMinutes (context);
        long intervalMillis = minutes * 60 * 1000;
        return lastUpdateTime == 0 || (System.currentTimeMillis() - lastUpdateTime) >= intervalMillis;
    }



    /** Without location: a placeholder that opens the daily weather screen replaces this provider's widgets. */
    public void showRequestPermission(Context context, AppWidgetManager manager) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.weather_widget_request_permission);
        views.setOnClickPendingIntent(R.id.no_permission, PendingIntent.getActivity(context, 0, new Intent(context, DailyWeatherActivity.class), PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(new ComponentName(context, getClass()), views);
    }

    /**
     * Returns null when there is no reading or no condition model; callers then skip the widget
     * update.
     */
    public RemoteViews buildWeatherViews(CurrentWeather current, Context context, int layoutResId) {
        if (current == null) return null;
        CurrentConditionModel model = current.model;
        if (model == null) return null;

        RemoteViews views = new RemoteViews(context.getPackageName(), layoutResId);

        // Click to open app
        Intent openIntent = new Intent(context, DailyWeatherActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                openIntent,
                PendingIntent.FLAG_IMMUTABLE
        );
        views.setOnClickPendingIntent(R.id.widget_weather_layout, pendingIntent);

        // Background
        boolean isDay = WeatherHelper.isDayTime(current.latitude, current.longitude);
        int background = isDay   ? R.drawable.bg_weather_rounded_default : R.drawable.weather_bg_default_night;
        views.setInt(R.id.widget_weather_layout, "setBackgroundResource", background);

        // Location
        if (current.cityName != null) {
            views.setTextViewText(R.id.widget_weather_location, current.cityName);
        }

        // Temperature
        views.setTextViewText(R.id.widget_weather_temp, UnitUtils.getTemperature (context,  (int)model.temperature) + "°");

        // Weather icon
        views.setImageViewResource(R.id.widget_weather_icon, WeatherUtils.getStaticWeatherIcon (model.weatherIcon, context));
        views.setTextViewText(R.id.widget_weather_state, model.weatherText);

        // The current temperature is cut by the int cast, while low and high are rounded: 21.7
        // gives 21 as the current value but 22 as a low or high.
        String lowHighTemp = "L:" + UnitUtils.getTemperature(context, (int) Math.round(model.temperatureSummaryMin)) + "° H:" + UnitUtils.getTemperature(context, (int) Math.round(model.temperatureSummaryMax)) + "°";
        views.setTextViewText(R.id.widget_weather_low_high_temp,  lowHighTemp);
        return views;
    }

    /**
     * The first broadcast comes 1,800,000 ms (30 minutes) from now, then one every half hour. RTC
     * alarms do not wake a sleeping device. The intent names getClass(), so each subclass receives
     * its own update broadcast.
     */
    public void scheduleUpdates(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, 30 * 60 * 1000);
        long interval = AlarmManager.INTERVAL_HALF_HOUR;
        Intent intent = new Intent(context, getClass());
        intent.setAction("com.weather.ACTION_UPDATE_WEATHER_WIDGET");
        // The PendingIntent is built once per provider instance; creating it with
        // FLAG_CANCEL_CURRENT cancels any earlier matching one.
        if (alarmIntent == null) {
            alarmIntent = PendingIntent.getBroadcast(context, 124231, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        AlarmManager manager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), interval, alarmIntent);
    }

    /**
     * Runs when the first widget of this provider is placed, so the alarm starts with that widget.
     */
    @Override public void onEnabled(Context context) {
        super.onEnabled(context);
        scheduleUpdates(context);
    }


}
