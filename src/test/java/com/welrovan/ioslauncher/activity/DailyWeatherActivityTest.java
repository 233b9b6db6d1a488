/*
 * Tests DailyWeatherActivity against a LocalWeatherServer that is started before each test and
 * stopped after it, with location access granted. Weather arrives asynchronously, so every check
 * polls with WeatherTestSupport.waitFor until the adapters, the cache or a label hold the expected
 * state. The first test reaches the daily screen through SplashActivity. The second sets the unit
 * preference before the activity starts.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.weather.CacheWeather;
import com.welrovan.ioslauncher.widget.weather.WeatherTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherserver.LocalWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class DailyWeatherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalWeatherServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and tearDown stops it so it does not outlive the test.
        server = WeatherTestSupport.serverRefusingFirstKey();
        WeatherTestSupport.grantLocationWithFix();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a TextView's current text by id. It throws ClassCastException if the view is not a
     * TextView.
     */
    private static String text(DailyWeatherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void splashWithTheExtraOpensTheDailyScreenFilledByTheServer() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("daily_weather_extra", true)).setup();
        // A one-element array lets the polling lambda hand the matching intent out, because a
        // lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent as it returns it, so other started activities
        // are skipped while polling until the splash has launched DailyWeatherActivity.
        assertTrue(WeatherTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(DailyWeatherActivity.class.getName())));

        DailyWeatherActivity activity = Robolectric.buildActivity(DailyWeatherActivity.class, next[0]).setup().get();
        RecyclerView hours = activity.findViewById(R.id.hour_forecast), days = activity.findViewById(R.id.daily_forecast);
        // The labels are read only after seven day rows exist and the current weather is cached,
        // because both are filled after the fetch.
        assertTrue(WeatherTestSupport.waitFor(() -> days.getAdapter().getItemCount() == 7 && CacheWeather.getCacheCurrentWeather(app) != null));
        assertEquals("10.50\u00B0N 106.25\u00B0E", text(activity, R.id.city_name));
        assertEquals(13, hours.getAdapter().getItemCount());
        // The expected label is the cached temperature truncated to an int plus a degree sign; for
        // example 27.8 gives "27°".
        int temperature = (int) CacheWeather.getCacheCurrentWeather(app).model.temperature;
        assertEquals(temperature + "°", text(activity, R.id.current_temperature));
        assertTrue(text(activity, R.id.sunrise).startsWith("Sunrise : "));
        assertNotNull(CacheWeather.getCacheListDailyWeather(app));
        activity.finish();
    }

    @Test
    public void inFahrenheitTheDewPointIsInFahrenheitToo() throws Exception {
        // Unit 1 is stored in the "widget" preferences before the activity is built, so the screen
        // reads it when it starts.
        app.getSharedPreferences("widget", 0).edit().putInt("WEATHER_UNIT", 1).apply();
        DailyWeatherActivity activity = Robolectric.buildActivity(DailyWeatherActivity.class).setup().get();
        // The expected dew point is the cached value truncated to an int, converted as F = C × 9 /
        // 5 + 32 in float and rounded. For example, 20.6 becomes 20, then 68.0, then "68". The
        // poll succeeds only once the cache exists and the label shows that string.
        assertTrue(WeatherTestSupport.waitFor(() -> CacheWeather.getCacheCurrentWeather(app) != null
                && text(activity, R.id.dew_point).equals(app.getString(R.string.txt_details_himudity,
                Math.round((int) CacheWeather.getCacheCurrentWeather(app).model.dewPoint * 9 / 5f + 32) + ""))));
        activity.finish();
    }
}
