/*
 * Robolectric tests of the weather settings screen. The test object registers on the default
 * EventBus to record posted strings, clicks the unit and refresh rows, and reads the "widget"
 * preferences. It then pauses and stops the activity to see what it announces. widgetBroadcasts
 * keeps only the sent broadcasts with the widget-unit action and returns each one's target class.
 * Leaving after a change must post one reload event and address both weather providers; leaving
 * unchanged must do neither.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.custom.WeatherWidgetProvider;
import com.welrovan.ioslauncher.widget.custom.Weather_2_2_WidgetProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherSettingActivityTest {
    public final List<String> events = new ArrayList<>();

    /**
     * EventBus calls this for every String posted while the object is registered. Each test
     * unregisters before asserting, so the process-wide default bus does not keep this instance.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    private List<String> widgetBroadcasts() {
        List<String> targets = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.weather.ACTION_UPDATE_WEATHER_WIDGET_UNIT".equals(i.getAction())) targets.add(i.getComponent().getClassName());
        }
        return targets;
    }

    @Test
    public void rowsToggleUnitAndStepRefreshThenLeavingReloadsWeather() {
        EventBus.getDefault().register(this);
        ActivityController<WeatherSettingActivity> controller = Robolectric.buildActivity(WeatherSettingActivity.class).setup();
        WeatherSettingActivity activity = controller.get();
        TextView unit = activity.findViewById(R.id.tv_temp), refresh = activity.findViewById(R.id.tv_refresh);
        assertEquals("\u00B0C", unit.getText().toString());

        activity.findViewById(R.id.rll_unit).performClick();
        assertEquals("\u00B0F", unit.getText().toString());
        // Toggling from °C to °F stores 1 under WEATHER_UNIT.
        assertEquals(1, activity.getSharedPreferences("widget", 0).getInt("WEATHER_UNIT", 0));
        // Each click advances the interval one step through a cycle of four. Four clicks end on
        // 30, so 30 is also where the cycle starts; the fifth click returns to 60, and that is the
        // value saved under WEATHER_REFRESH.
        String[] steps = {"60 minutes", "90 minutes", "120 minutes", "30 minutes"};
        for (String step : steps) {
            activity.findViewById(R.id.rll_refresh).performClick();
            assertEquals(step, refresh.getText().toString());
        }
        activity.findViewById(R.id.rll_refresh).performClick();
        assertEquals(60, activity.getSharedPreferences("widget", 0).getInt("WEATHER_REFRESH", 0));

        // The announcement happens on pause and stop. List.of also checks the event is posted
        // exactly once and that WeatherWidgetProvider is addressed before
        // Weather_2_2_WidgetProvider.
        controller.pause().stop();
        EventBus.getDefault().unregister(this);
        assertEquals(List.of("RELOAD_EVENT_WEATHER"), events);
        assertEquals(List.of(WeatherWidgetProvider.class.getName(), Weather_2_2_WidgetProvider.class.getName()), widgetBroadcasts());
    }

    @Test
    public void leavingWithoutAChangeTellsNobody() {
        EventBus.getDefault().register(this);
        // With no row clicked, stopping posts no event and sends no unit broadcast.
        Robolectric.buildActivity(WeatherSettingActivity.class).setup().pause().stop();
        EventBus.getDefault().unregister(this);
        assertTrue(events.isEmpty());
        assertTrue(widgetBroadcasts().isEmpty());
    }
}
