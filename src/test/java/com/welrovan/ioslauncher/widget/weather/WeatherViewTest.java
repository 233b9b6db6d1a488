/*
 * Drives the weather card on the real home activity: asking for location, showing and caching the
 * server's weather, switching units, warning when location is off, and drawing from the cache
 * alone. The activity is built fully in setUp, and showCard opens the widget page and polls the
 * view tree for the WeatherView, since the card appears asynchronously. After a successful load
 * the card broadcasts an update to each weather widget provider; widgetBroadcasts collects those
 * receivers in send order. The local server refuses the first key, so the card's loading must fall
 * back to the second.
 */
package com.welrovan.ioslauncher.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.activity.HomeActivity;
import com.welrovan.ioslauncher.widget.custom.WeatherWidgetProvider;
import com.welrovan.ioslauncher.widget.custom.Weather_2_2_WidgetProvider;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import events.AppEventBus;
import weatherserver.LocalWeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalWeatherServer server;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private WeatherView card;

    @Before
    public void setUp() throws Exception {
        server = WeatherTestSupport.serverRefusingFirstKey();
        // setup() takes the activity through create, start and resume, so its views exist before
        // showCard.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Destroying the activity after each test ends its lifecycle, so it does not carry over
        // into the next test.
        controller.destroy();
    }

    /** The card as the home screen shows it: the weather item of the widget page. */
    private void showCard() throws InterruptedException {
        home.showOpenWidget();
        // The assignment inside the condition stores the found card for the test body once it is
        // non-null.
        assertTrue(WeatherTestSupport.waitFor(() -> (card = find(home.mOpenWidgetView)) != null));
    }

    /**
     * Depth-first search of the view tree that returns the first WeatherView found, or null when
     * there is none.
     */
    private static WeatherView find(View view) {
        if (view instanceof WeatherView) return (WeatherView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WeatherView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<String> widgetBroadcasts() {
        List<String> widgets = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Only explicit broadcasts with the activity's widget-update action are kept; their
            // target class names show which providers were told to redraw.
            if ("com.weather.ACTION_UPDATE_WEATHER_WIDGET_FROM_ACTIVITY".equals(i.getAction())) widgets.add(i.getComponent().getClassName());
        }
        return widgets;
    }

    private String text(int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void cardAsksForLocationThenShowsAndCachesTheServersWeather() throws Exception {
        showCard();
        assertEquals(View.VISIBLE, card.btnRequestPermission.getVisibility());
        assertEquals(app.getString(R.string.grant_location_permission), card.btnRequestPermission.getText().toString());
        card.btnRequestPermission.performClick();
        // Clicking the button asks for location with request code 20, which the next step feeds
        // back as the grant result.
        assertEquals(20, shadowOf(home).getLastRequestedPermission().requestCode);

        WeatherTestSupport.grantLocationWithFix();
        // The permission result is delivered by hand, the way the system would call back after the
        // user grants it.
        home.onRequestPermissionsResult(20, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(WeatherTestSupport.waitFor(() -> text(R.id.widget_weather_item_temp_6).endsWith("°")
                && widgetBroadcasts().size() == 2));
        CurrentWeather cached = CacheWeather.getCacheCurrentWeather(app);
        assertEquals(View.VISIBLE, card.findViewById(R.id.content_weather).getVisibility());
        assertEquals("10.50\u00B0N 106.25\u00B0E", text(R.id.widget_weather_location));
        assertEquals((int) cached.model.temperature + "°", text(R.id.widget_weather_temp));
        assertEquals(cached.model.weatherText, text(R.id.widget_weather_state));
        // The hourly-widget provider is notified before the 2x2 provider.
        assertEquals(List.of(WeatherWidgetProvider.class.getName(), Weather_2_2_WidgetProvider.class.getName()), widgetBroadcasts());
        assertEquals(12, CacheWeather.getCacheListHourWeather(app).size());

        // °F after the unit setting changes and the reload event arrives; L:/H: are converted too.
        app.getSharedPreferences("widget", 0).edit().putInt("WEATHER_UNIT", 1).apply();
        AppEventBus.getInstance().sendEvent("RELOAD_EVENT_WEATHER");
        // The minimum is truncated before conversion; e.g. 24.6 becomes 24, 24*9/5f+32 = 75.2,
        // rounded to 75, so the card must show "L:75°".
        int low = Math.round((int) CacheWeather.getCacheCurrentWeather(app).model.temperatureSummaryMin * 9 / 5f + 32);
        assertTrue(WeatherTestSupport.waitFor(() -> text(R.id.widget_weather_low_high_temp).startsWith("L:" + low + "°")));
    }

    @Test
    public void locationOffShowsItsWarningAndARepeatedDenialAMessage() throws Exception {
        showCard();
        card.btnRequestPermission.performClick();
        // A second request after the first one got no grant makes the card show the toast message
        // instead of asking again.
        card.btnRequestPermission.performClick();
        assertEquals(app.getString(R.string.grant_location_for_weather), ShadowToast.getTextOfLatestToast());

        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(false);
        // The event makes the card check the location state again and switch to the location-off
        // warning.
        AppEventBus.getInstance().sendEvent("SHOW_LAYOUT_WEATHER");
        assertEquals(app.getString(R.string.warning_location_turn_on), card.txtError.getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.content_weather).getVisibility());
    }

    @Test
    public void turnOnLocationAsksForTheLocationSettings() throws Exception {
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setLocationEnabled(false);
        showCard();
        card.btnRequestPermission.performClick();
        // With location off, the button starts an IntentSender request under
        // WeatherHelper.REQUEST_LOCATION instead of asking for permission.
        ShadowActivity.IntentSenderRequest request = shadowOf(home).getLastIntentSenderRequest();
        assertEquals(WeatherHelper.REQUEST_LOCATION, request.requestCode);
        // Sending that request must open the system location settings screen.
        request.send();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void latestWeatherEventShowsTheCacheWithoutTheServer() throws Exception {
        String good = WeatherUtils.LIST_KEY[1];
        CurrentWeather current = WeatherUtils.getCurrentConditionModel(app, 10.5, 106.25, true, good);
        CacheWeather.cacheCurrentWeather(app, current);
        CacheWeather.cacheListHourWeather(app, WeatherUtils.getHourWeather(app, current.locationKey, good));
        // The cache is filled while the server runs, then the server stops, so only the cache can
        // supply what the card shows.
        server.stop();
        showCard();
        AppEventBus.getInstance().sendEvent("LOAD_LATEST_WEATHER");
        assertTrue(WeatherTestSupport.waitFor(() -> text(R.id.widget_weather_temp).equals((int) current.model.temperature + "°")));
        // The card shows the cached city name from the server's answer, not the coordinates.
        assertEquals(current.cityName, text(R.id.widget_weather_location));
    }
}
