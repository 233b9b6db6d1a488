/*
 * Checks the weather home-screen widgets under Robolectric against a local weather server that
 * refuses the first API key, so every load must fall back to the second. A shadow of the widget
 * manager forwards updates sent to a provider's ComponentName onto that provider's widget ids, so
 * getViewFor(id) shows them. Each test builds a widget, seeds or fetches weather, then polls the
 * rendered view through WeatherTestSupport.waitFor, because loading runs on worker threads. Other
 * tests check the refresh-interval rule and the repeating alarm the provider schedules.
 */
package com.welrovan.ioslauncher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.weather.CacheWeather;
import com.welrovan.ioslauncher.widget.weather.WeatherTestSupport;
import com.welrovan.ioslauncher.widget.weather.WeatherUtils;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import weatherserver.LocalWeatherServer;

/**
 * The class-level Config installs the forwarding shadow below for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherWidgetsTest.UpdatesByProvider.class)
public class WeatherWidgetsTest {
    /** Robolectric's widget manager, also showing updates sent to a provider's ComponentName. */
    @Implements(AppWidgetManager.class)
    public static class UpdatesByProvider extends ShadowAppWidgetManager {
        /**
         * Without this override, updates sent by ComponentName would not show up in
         * getViewFor(id), and the text assertions would never see the drawn weather.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Expands the provider into all of its widget ids and reuses the per-id update, so
            // every widget of that provider gets the same views.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private LocalWeatherServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps one test's requests and state from leaking into the next,
        // and tearDown stops it.
        server = WeatherTestSupport.serverRefusingFirstKey();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns an empty string when the view is not there yet, so waitFor conditions can poll
     * before the layout is drawn without a NullPointerException.
     */
    private static String text(View widget, int id) {
        TextView text = widget.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Counts threads whose names start with "pool-", the prefix used by the default Executors
     * thread factory, to see whether new executors were created.
     */
    private static long poolThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void smallWidgetShowsTheWeatherOfTheFixAndCachesIt() throws Exception {
        WeatherTestSupport.grantLocationWithFix();
        int id = widgets.createWidget(Weather_2_2_WidgetProvider.class, R.layout.weather_widget_provider_layout_2_2);
        // Both parts must hold: the temperature drawn with its degree sign and the cache written,
        // since the fetch and the cache write finish on a worker thread.
        assertTrue(WeatherTestSupport.waitFor(() -> text(widgets.getViewFor(id), R.id.widget_weather_temp).endsWith("°")
                && CacheWeather.getCacheCurrentWeather(app) != null));
        View widget = widgets.getViewFor(id);
        CurrentWeather cached = CacheWeather.getCacheCurrentWeather(app);
        assertEquals((int) cached.model.temperature + "°", text(widget, R.id.widget_weather_temp));
        assertEquals(cached.model.weatherText, text(widget, R.id.widget_weather_state));
        // The location line shows the fix's coordinates with two decimals and hemisphere letters,
        // not a city name.
        assertEquals("10.50\u00B0N 106.25\u00B0E", text(widget, R.id.widget_weather_location));
    }

    @Test
    public void smallWidgetWithoutLocationShowsTheTapToAllowView() {
        // No location permission is granted here, so the provider must draw the permission prompt
        // instead of weather.
        int id = widgets.createWidget(Weather_2_2_WidgetProvider.class, R.layout.weather_widget_provider_layout_2_2);
        assertEquals(app.getString(R.string.weather_widget_permission), text(widgets.getViewFor(id), R.id.no_permission));
    }

    @Test
    public void hourlyWidgetRedrawsFromTheCacheWhenTheAppHasLoaded() throws Exception {
        int id = widgets.createWidget(WeatherWidgetProvider.class, R.layout.weather_widget_provider_layout);
        String good = WeatherUtils.LIST_KEY[1];
        CurrentWeather current = WeatherUtils.getCurrentConditionModel(app, 10.5, 106.25, true, good);
        // Overriding the city name proves that the text asserted below came from the cache and not
        // from a new server fetch.
        current.cityName = "Cached town";
        CacheWeather.cacheCurrentWeather(app, current);
        CacheWeather.cacheListHourWeather(app, WeatherUtils.getHourWeather(app, current.locationKey, good));
        // Unit 1 is the setting that makes the widget show Fahrenheit, as the conversions asserted
        // below expect.
        app.getSharedPreferences("widget", 0).edit().putInt("WEATHER_UNIT", 1).apply();

        Intent loaded = new Intent(app, WeatherWidgetProvider.class).setAction("com.weather.ACTION_UPDATE_WEATHER_WIDGET_FROM_ACTIVITY");
        app.sendBroadcast(loaded);
        assertTrue(WeatherTestSupport.waitFor(() -> text(widgets.getViewFor(id), R.id.widget_weather_location).equals("Cached town")));
        // Android makes a new provider for each broadcast; they share one worker thread
        long threads = poolThreads();
        new WeatherWidgetProvider().onReceive(app, loaded);
        new WeatherWidgetProvider().onReceive(app, loaded);
        // The two extra broadcasts go to new provider instances, yet no new pool threads may
        // appear.
        assertTrue(poolThreads() <= threads);
        View widget = widgets.getViewFor(id);
        // The temperature is truncated to int before conversion; e.g. 30.7 becomes 30, 30*9/5f+32
        // = 86.0, rounded to 86, shown as "86°".
        int fahrenheit = Math.round((int) current.model.temperature * 9 / 5f + 32);
        assertEquals(fahrenheit + "°", text(widget, R.id.widget_weather_temp));
        // The first hourly slot shows the hour of the first cached hourly entry.
        assertEquals(String.valueOf(WeatherUtils.getHour(CacheWeather.getCacheListHourWeather(app).get(0).dateTime)),
                text(widget, R.id.widget_weather_item_day_1));
        // Here the daily minimum is rounded before conversion; e.g. 24.6 rounds to 25, 25*9/5f+32
        // = 77.0, so the line must start with "L:77°".
        assertTrue(text(widget, R.id.widget_weather_low_high_temp).startsWith("L:" + Math.round(Math.round(current.model.temperatureSummaryMin) * 9 / 5f + 32) + "°"));
    }

    @Test
    public void updatesAreDuePerTheRefreshSetting() {
        WeatherWidgetProvider provider = new WeatherWidgetProvider();
        // A fresh provider counts as due at once.
        assertTrue(provider.isUpdateDue(app));
        provider.lastUpdateTime = System.currentTimeMillis() - 45 * 60 * 1000;
        // A 45-minute-old update is still due under the default setting, so the default interval
        // is shorter than 45 minutes.
        assertTrue(provider.isUpdateDue(app));
        app.getSharedPreferences("widget", 0).edit().putInt("WEATHER_REFRESH", 60).apply();
        // With the refresh setting at 60 minutes, the same 45-minute-old update is no longer due.
        assertFalse(provider.isUpdateDue(app));
    }

    @Test
    public void eachWidgetsAlarmRepeatsAndWakesItself() throws Exception {
        new WeatherWidgetProvider().scheduleUpdates(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The default repeat interval is 30 minutes in milliseconds.
        assertEquals(30 * 60 * 1000, alarm.interval);
        Intent wakes = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(WeatherWidgetProvider.class.getName(), wakes.getComponent().getClassName());
        assertEquals("com.weather.ACTION_UPDATE_WEATHER_WIDGET", wakes.getAction());
        // Firing the alarm's PendingIntent twice must not throw, so repeated wake-ups reach the
        // provider without error.
        alarm.operation.send();
        alarm.operation.send();
    }
}
