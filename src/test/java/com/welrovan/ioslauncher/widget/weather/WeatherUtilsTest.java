/*
 * Calls WeatherUtils directly against the local server to check the parsed models and the null
 * results on failure. The server accepts only the second key, so the first key stands for a
 * refused one. WeatherUtils finds the server through the base-URL system property, and tearDown
 * clears that property so a later test cannot reach a stopped server. The first test checks that
 * current, hourly and daily answers vary with the place and come in time order. The second checks
 * that a refused key, an unknown location key or no server all give null instead of throwing.
 */
package com.welrovan.ioslauncher.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;
import com.welrovan.ioslauncher.widget.weather.model.DailyDetailModel;
import com.welrovan.ioslauncher.widget.weather.model.HourlyModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import weatherserver.LocalWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {
    private LocalWeatherServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * LIST_KEY[1] is the only key the server accepts.
     */
    private final String good = WeatherUtils.LIST_KEY[1];

    @Before
    public void startServer() throws Exception {
        server = LocalWeatherServer.startLocal(good);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property after stopping the server keeps later tests from being pointed at
        // an address that no longer answers.
        System.clearProperty(WeatherUtils.BASE_URL_PROPERTY);
    }

    @Test
    public void answersDependOnThePlaceAndComeInOrder() {
        CurrentWeather south = WeatherUtils.getCurrentConditionModel(context, 10.5, 106.25, true, good);
        // A far-northern point is used so its location key and temperature differ from the
        // southern one.
        CurrentWeather north = WeatherUtils.getCurrentConditionModel(context, 69.65, 18.96, true, good);
        assertEquals(10.5, south.latitude, 0);
        assertNotEquals(south.locationKey, north.locationKey);
        assertTrue(south.model.temperature > north.model.temperature);
        assertTrue(south.model.temperatureSummaryMin <= south.model.temperatureSummaryMax);

        ArrayList<HourlyModel> hours = WeatherUtils.getHourWeather(context, south.locationKey, good);
        assertEquals(12, hours.size());
        // Consecutive hourly entries are one hour apart, with modulo 24 covering midnight; e.g. 23
        // is followed by (23+1)%24 = 0.
        assertEquals((WeatherUtils.getHour(hours.get(0).dateTime) + 1) % 24, WeatherUtils.getHour(hours.get(1).dateTime));

        ArrayList<DailyDetailModel> days = WeatherUtils.getDailyDetailWeather(context, south.locationKey, good);
        assertEquals(10, days.size());
        assertTrue(WeatherUtils.getTimeMillis(days.get(0).sunRise) < WeatherUtils.getTimeMillis(days.get(0).sunSet));
        // Daily entries come in ascending date order.
        assertTrue(WeatherUtils.getTimeMillis(days.get(0).date) < WeatherUtils.getTimeMillis(days.get(1).date));
    }

    @Test
    public void aRefusedKeyOrNoServerGivesNull() {
        String refused = WeatherUtils.LIST_KEY[0];
        assertNull(WeatherUtils.getCurrentConditionModel(context, 10.5, 106.25, true, refused));
        String key = WeatherUtils.getCurrentConditionModel(context, 10.5, 106.25, true, good).locationKey;
        assertNull(WeatherUtils.getHourWeather(context, key, refused));
        assertNull(WeatherUtils.getDailyDetailWeather(context, key, refused));
        // An unknown location key gives null even with the accepted key.
        assertNull(WeatherUtils.getHourWeather(context, "not-a-place", good));

        // Without the base-URL property WeatherUtils cannot reach the local server, so even the
        // accepted key gives null.
        System.clearProperty(WeatherUtils.BASE_URL_PROPERTY);
        assertNull(WeatherUtils.getCurrentConditionModel(context, 10.5, 106.25, true, good));
    }
}
