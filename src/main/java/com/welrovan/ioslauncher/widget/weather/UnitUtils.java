/*
 * Converts a whole-degree Celsius value to the unit chosen in settings, rounding Fahrenheit to the
 * nearest degree.
 */
package com.welrovan.ioslauncher.widget.weather;

import android.content.Context;

import app.ads.WidgetIconUtils;

/** Temperatures come in °C; the weather setting (0 °C, 1 °F) picks what is shown. */
public class UnitUtils {
    public static int getTemperature(Context context, int celsius) {
        if (WidgetIconUtils.getWeatherUnit(context) == 1) {
            // celsius * 9 is integer, then divided as a float. For example, 21 gives 189 / 5 =
            // 37.8, plus 32 = 69.8, rounded to 70.
            return Math.round(celsius * 9 / 5f + 32);
        }
        return celsius;
    }
}
