/*
 * Serialises each weather part with one shared Gson into its own string key and parses it back on
 * read. Writes use apply, so the disk write happens in the background while a read right after
 * already sees the new value in memory. Each part is stored and read alone, so the three keys can
 * hold data from different fetches.
 */
package com.welrovan.ioslauncher.widget.weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;
import com.welrovan.ioslauncher.widget.weather.model.DailyDetailModel;
import com.welrovan.ioslauncher.widget.weather.model.HourlyModel;

import java.util.ArrayList;

/**
 * The last loaded weather, kept as JSON in the "weather_cache" preferences so the card, the daily
 * screen and the widgets can show it without a fetch. Reads give fresh objects, null when nothing
 * is cached.
 */
public class CacheWeather {
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("weather_cache", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, Object value) {
        prefs(context).edit().putString(key, GSON.toJson(value)).apply();
    }

    /**
     * Returns null when the key was never written. JSON that does not match the type makes Gson
     * throw, and that reaches the caller.
     */
    private static <T> T get(Context context, String key, java.lang.reflect.Type type) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void cacheCurrentWeather(Context context, CurrentWeather weather) {
        put(context, "current", weather);
    }

    public static void cacheListHourWeather(Context context, ArrayList<HourlyModel> list) {
        put(context, "hourly", list);
    }

    public static void cacheListDailyWeather(Context context, ArrayList<DailyDetailModel> list) {
        put(context, "daily", list);
    }

    public static CurrentWeather getCacheCurrentWeather(Context context) {
        return get(context, "current", CurrentWeather.class);
    }

    public static ArrayList<HourlyModel> getCacheListHourWeather(Context context) {
        // A TypeToken keeps the element type that erasure would drop. Without it, the list would
        // come back holding generic maps instead of HourlyModel objects.
        return get(context, "hourly", new TypeToken<ArrayList<HourlyModel>>() {}.getType());
    }

    public static ArrayList<DailyDetailModel> getCacheListDailyWeather(Context context) {
        return get(context, "daily", new TypeToken<ArrayList<DailyDetailModel>>() {}.getType());
    }
}
