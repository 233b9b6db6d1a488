/*
 * Turns coordinates into weather models by calling JSON endpoints over HttpURLConnection.
 * getCurrentConditionModel resolves the location key first, and getHourWeather and
 * getDailyDetailWeather need that key to fetch forecasts. request builds every URL, applies
 * timeouts, rejects non-200 answers and returns the body as text. The public fetchers catch every
 * exception and return null. The remaining static methods map the server's icon codes to drawables
 * through kind, and parse or format the ISO-8601 times found in the answers.
 */
package com.welrovan.ioslauncher.widget.weather;

import android.content.Context;

import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.widget.weather.model.CurrentConditionModel;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;
import com.welrovan.ioslauncher.widget.weather.model.DailyDetailModel;
import com.welrovan.ioslauncher.widget.weather.model.HourlyModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Client of the weather server. A place's coordinates give a location key, the key gives current
 * conditions, 12 hours and 10 days. Each call takes one API key of LIST_KEY; a refused key, a
 * failed request or an unreadable answer gives null, so callers try the next key.
 * The server's address is the system property weather.base_url (e.g. http://127.0.0.1:8080);
 * without it no request is made.
 */
public class WeatherUtils {
    public static final String BASE_URL_PROPERTY = "weather.base_url";
    public static String[] LIST_KEY = {"wk-7f3a91", "wk-2c58e0"};

    private static JSONObject getObject(String path, String key, String query) throws Exception {
        // Used for endpoints that answer with a JSON object. The conditions and hourly endpoints
        // answer with arrays and parse request's text themselves.
        return new JSONObject(request(path, key, query));
    }

    private static String request(String path, String key, String query) throws Exception {
        String base = System.getProperty(BASE_URL_PROPERTY);
        // This exception, like every failure in request, reaches the public fetchers' catch blocks
        // and turns into null.
        if (base == null || base.isEmpty()) throw new IllegalStateException("no weather server set");
        // Only the key is URL-encoded. The caller's query, which must start with '&', is appended
        // as given.
        URL url = new URL(base + path + "?apikey=" + URLEncoder.encode(key, "UTF-8") + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect and each read wait at most 10 seconds, so a stalled server fails the call
        // instead of blocking the calling thread indefinitely.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200, including a refused key, ends as an exception, and the
            // body of such an answer is never read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("weather server answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Collects raw bytes and decodes them only at the end. A multi-byte UTF-8
                // character split across two buffers therefore still decodes correctly.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            // Disconnect runs on both success and failure, after the stream has been closed.
            connection.disconnect();
        }
    }

    private static double metric(JSONObject parent, String name) throws Exception {
        // Reads the value at name.Metric.Value, e.g. {"Temperature":{"Metric":{"Value":21.5}}}
        // with "Temperature" gives 21.5.
        return parent.getJSONObject(name).getJSONObject("Metric").getDouble("Value");
    }

    public static CurrentWeather getCurrentConditionModel(Context context, Double latitude, Double longitude, boolean isCurrent, String key) {
        try {
            // The coordinates are appended as Double text, e.g. "&q=10.5,106.7". A failure at this
            // step returns null for the whole call.
            JSONObject place = getObject("/locations/v1/cities/geoposition/search", key,
                    "&q=" + latitude + "," + longitude);
            CurrentWeather weather = new CurrentWeather();
            weather.latitude = latitude;
            weather.longitude = longitude;
            weather.locationKey = place.getString("Key");
            weather.cityName = place.optString("LocalizedName", null);
            // Current conditions are fetched in a nested try. If any field is missing, the weather
            // still returns with its location key and city name but model stays null, so callers
            // can still fetch forecasts.
            try {
                // This endpoint answers with an array, and only its first element is read.
                JSONObject c = new JSONArray(request("/currentconditions/v1/" + weather.locationKey, key, "&details=true")).getJSONObject(0);
                CurrentConditionModel model = new CurrentConditionModel();
                model.weatherText = c.getString("WeatherText");
                model.weatherIcon = c.getInt("WeatherIcon");
                model.temperature = metric(c, "Temperature");
                model.realFeelTemperature = metric(c, "RealFeelTemperature");
                model.humidity = c.getInt("RelativeHumidity");
                model.dewPoint = metric(c, "DewPoint");
                JSONObject wind = c.getJSONObject("Wind");
                model.windDirection = wind.getJSONObject("Direction").getInt("Degrees");
                model.windSpeed = metric(wind, "Speed");
                model.UVIndex = c.getInt("UVIndex");
                model.UVIndexText = c.optString("UVIndexText", null);
                model.visibility = metric(c, "Visibility");
                model.cloudCover = c.getInt("CloudCover");
                model.pressure = metric(c, "Pressure");
                // The unit comes from the same Pressure.Metric object that metric used for the
                // value.
                model.pressureUnit = c.getJSONObject("Pressure").getJSONObject("Metric").getString("Unit");
                model.precipitation = metric(c.getJSONObject("PrecipitationSummary"), "Precipitation");
                JSONObject range = c.getJSONObject("TemperatureSummary").getJSONObject("Past24HourRange");
                model.temperatureSummaryMin = metric(range, "Minimum");
                model.temperatureSummaryMax = metric(range, "Maximum");
                weather.model = model;
            } catch (Exception ignored) {
            }
            return weather;
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<HourlyModel> getHourWeather(Context context, String locationKey, String key) {
        try {
            // A missing field in any hour makes the whole list null rather than a shorter list.
            JSONArray hours = new JSONArray(request("/forecasts/v1/hourly/12hour/" + locationKey, key, "&metric=true"));
            ArrayList<HourlyModel> list = new ArrayList<>();
            for (int i = 0; i < hours.length(); i++) {
                JSONObject h = hours.getJSONObject(i);
                HourlyModel model = new HourlyModel();
                model.dateTime = h.getString("DateTime");
                model.weatherIcon = h.getInt("WeatherIcon");
                model.temperature = h.getJSONObject("Temperature").getDouble("Value");
                list.add(model);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<DailyDetailModel> getDailyDetailWeather(Context context, String locationKey, String key) {
        try {
            // The daily answer is an object whose DailyForecasts array holds the days. Sun.Rise
            // and Sun.Set are kept as ISO text, the form getTimeMillis reads.
            JSONArray days = getObject("/forecasts/v1/daily/10day/" + locationKey, key, "&metric=true&details=true")
                    .getJSONArray("DailyForecasts");
            ArrayList<DailyDetailModel> list = new ArrayList<>();
            for (int i = 0; i < days.length(); i++) {
                JSONObject d = days.getJSONObject(i);
                DailyDetailModel model = new DailyDetailModel();
                model.date = d.getString("Date");
                model.sunRise = d.getJSONObject("Sun").getString("Rise");
                model.sunSet = d.getJSONObject("Sun").getString("Set");
                model.temperatureMin = d.getJSONObject("Temperature").getJSONObject("Minimum").getDouble("Value");
                model.temperatureMax = d.getJSONObject("Temperature").getJSONObject("Maximum").getDouble("Value");
                model.dayIcon = d.getJSONObject("Day").getInt("Icon");
                model.dayCloudCover = d.getJSONObject("Day").getInt("CloudCover");
                list.add(model);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /** Icon codes: 1-32 day (1 sunny ... 7 cloudy, 11 fog, 12-18 rain, 15-17 storms, 19-29 snow), 33-44 night. */
    public static int getStaticWeatherIcon(int code, Context context) {
        switch (kind(code)) {
            // Only the sunny and partly cloudy kinds have night drawables, chosen for codes 33 and
            // above; the other kinds look the same day and night.
            case SUN: return code >= 33 ? R.drawable.ic_weather_clear_night : R.drawable.ic_weather_sunny;
            case PARTLY: return code >= 33 ? R.drawable.ic_weather_cloudy_night : R.drawable.ic_weather_partly_cloudy;
            case FOG: return R.drawable.ic_weather_fog;
            case RAIN: return R.drawable.ic_weather_rain;
            case STORM: return R.drawable.ic_weather_storm;
            case SNOW: return R.drawable.ic_weather_snow;
            default: return R.drawable.ic_weather_cloudy;
        }
    }

    public static int getStaticWeatherBackground(Double latitude, Double longitude, int code) {
        // Night takes precedence over the weather code: any code at night gets the night
        // background.
        if (!WeatherHelper.isDayTime(latitude, longitude)) return R.drawable.bg_detail_night;
        switch (kind(code)) {
            case SUN:
            case PARTLY: return R.drawable.bg_detail_day_clear;
            case RAIN:
            case STORM:
            case SNOW: return R.drawable.bg_detail_rain;
            default: return R.drawable.bg_detail_day_cloudy;
        }
    }

    /** The overlay on the daily screen's background, -1 for none. */
    public static int getStaticWeatherCloudIcon(Double latitude, Double longitude, int code) {
        int kind = kind(code);
        // A clear sky gets the sun-light overlay by day and none (-1) at night. Fog, partly cloudy
        // and cloudy all share the plain cloud overlay.
        if (kind == SUN) return WeatherHelper.isDayTime(latitude, longitude) ? R.drawable.bg_detail_sun_light : -1;
        if (kind == RAIN || kind == STORM || kind == SNOW) return R.drawable.bg_detail_rain_cloud;
        return R.drawable.bg_detail_cloud;
    }

    private static final int SUN = 0, PARTLY = 1, CLOUD = 2, FOG = 3, RAIN = 4, STORM = 5, SNOW = 6;

    private static int kind(int code) {
        // The tests run in order and the first match wins. Codes 15-17 are taken as STORM before
        // the RAIN range 12-18 is checked, so 16 gives STORM and 14 gives RAIN. Any code up to 2,
        // including 0 or negatives, gives SUN. Codes matching no test, e.g. 7 or 38, fall to
        // CLOUD.
        if (code <= 2 || code == 33 || code == 34) return SUN;
        if (code <= 5 || code == 35 || code == 36 || code == 37) return PARTLY;
        if (code == 11) return FOG;
        if (code == 15 || code == 16 || code == 17 || code == 41 || code == 42) return STORM;
        if ((code >= 12 && code <= 18) || code == 39 || code == 40) return RAIN;
        if ((code >= 19 && code <= 29) || code == 43 || code == 44) return SNOW;
        return CLOUD;
    }

    /** The hour of day at the place, e.g. 15 for "2026-06-01T15:00:00+07:00". */
    public static int getHour(String dateTime) {
        // Characters 11-12 hold the hour in the string's own offset, not the device's zone. A
        // string shorter than 13 characters, or with non-digits there, throws instead of returning
        // a default.
        return Integer.parseInt(dateTime.substring(11, 13));
    }

    /** Epoch milliseconds of an ISO-8601 time with an offset ("+07:00" or "+0700"); 0 if unreadable. */
    public static long getTimeMillis(String dateTime) {
        try {
            // The regex drops the colon of a trailing offset, turning "+07:00" into "+0700",
            // because the Z pattern reads that form. A fresh formatter is made per call because
            // SimpleDateFormat keeps mutable parse state.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                    .parse(dateTime.replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2")).getTime();
        } catch (Exception e) {
            // Any failure, including a null string, gives 0 rather than throwing.
            return 0;
        }
    }

    /** The instant shown in this device's time zone, e.g. "5:16 AM". */
    public static String getTimeByUTC(String dateTime) {
        // Formats with the device's default zone and locale. A sunrise at 05:16+07:00 reads "5:16
        // AM" on a device set to +07:00 and a different hour elsewhere. An unreadable time formats
        // epoch 0 instead of failing.
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(getTimeMillis(dateTime)));
    }
}
