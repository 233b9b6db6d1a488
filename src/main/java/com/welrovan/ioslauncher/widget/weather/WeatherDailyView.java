/*
 * Shows a detailed weather screen: current conditions, an hourly strip, up to seven upcoming days
 * and a footer of sunrise, UV, pressure and similar readings. Building the view inflates the
 * layout, wires two RecyclerViews to adapters backed by hoursList and dailyList, starts a
 * background HandlerThread and calls loadWeather. loadWeather first replays cached weather, then,
 * given coarse location permission and a connected network, gets coordinates from the GPS city
 * locator and fetches fresh data, trying each key in WeatherUtils.LIST_KEY in turn. Cache and
 * network reads run on weatherHandler, and those runnables post every view change to mainHandler,
 * so the lists and adapters change only on the main thread. Fresh results are written back to the
 * cache, announced on the event bus and broadcast to two widget providers.
 */
package com.welrovan.ioslauncher.widget.weather;

import app.ads.AdsUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.ioslauncher.view.CustomLinearLayoutManager;
import com.welrovan.ioslauncher.widget.custom.WeatherWidgetProvider;
import com.welrovan.ioslauncher.widget.custom.Weather_2_2_WidgetProvider;
import com.welrovan.ioslauncher.widget.weather.model.CurrentConditionModel;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;
import com.welrovan.ioslauncher.widget.weather.model.DailyDetailModel;
import com.welrovan.ioslauncher.widget.weather.model.HourlyModel;
import com.smarttool.iphonelauncher.R;

import org.joda.time.format.DateTimeFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import adapter.DailyWeatherAdapter;
import adapter.HourlyWeatherAdapter;

import app.location.CityLookupTask;
import app.location.GpsCityLocator;

import forecast.DailyWeatherItem;

import events.AppEventBus;

public class WeatherDailyView extends FrameLayout {
    /**
     * Background thread for cache and network reads; initThread creates it lazily,
     * onDetachedFromWindow quits and nulls it, and onAttachedToWindow creates a new one.
     */
    private HandlerThread weatherThread;
    /**
     * Bound to weatherThread's looper; every fetch or cache replay is posted here after clearing
     * earlier queued work, so only the latest request runs.
     */
    private Handler weatherHandler;
    private GpsCityLocator gps;
    /**
     * Backing list of the hourly adapter; the background runnables replace its contents only
     * inside mainHandler runnables.
     */
    public ArrayList<HourlyModel> hoursList = new ArrayList<>();
    /**
     * Backing list of the daily adapter, replaced wholesale by loadDaily.
     */
    public ArrayList<DailyWeatherItem> dailyList = new ArrayList<>();
    /**
     * Pattern "h:mm " gives 12-hour time with a trailing space, for example "3:05 ".
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm ", Locale.getDefault());
    /**
     * Posts view updates from weatherThread back to the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private View view;
    private RecyclerView mHoursRecyclerView, mDailyRecyclerView;
    private HourlyWeatherAdapter hoursWeatherAdapter;
    private DailyWeatherAdapter dailyWeatherAdapter;

    public WeatherDailyView(Context context) {
        super(context);
        initView();
    }

    public WeatherDailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WeatherDailyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Turns raw daily models into adapter items and resets the adapter's temperature range. With
     * five models, i runs 1 to 4 and yields four items; with one model the list is empty and the
     * adapter's range keeps its old values.
     */
    public final void loadDaily(ArrayList<DailyDetailModel> listDaily) {
        final ArrayList<DailyWeatherItem> list = new ArrayList<>();
        // Index 0 is today; show up to the next seven days
        for (int i = 1; i <= 7; i++) {
            if (i >= listDaily.size()) {
                break;
            }
            DailyDetailModel dailyDetailModel = listDaily.get(i);
            DailyWeatherItem item = new DailyWeatherItem();
            // The double is cast to int, truncating toward zero, before unit conversion: 21.7
            // becomes 21.
            item.minTemperature = UnitUtils.getTemperature(getContext(), (int) dailyDetailModel.temperatureMin);
            item.maxTemperature = UnitUtils.getTemperature(getContext(), (int) dailyDetailModel.temperatureMax);
            // Parses a timestamp with a numeric zone offset; withOffsetParsed keeps that offset,
            // and getMillis gives the absolute instant whatever the offset.
            item.date = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed().parseDateTime(dailyDetailModel.date).getMillis();
            item.cloudCover = dailyDetailModel.dayCloudCover;
            item.icon = dailyDetailModel.dayIcon;

            list.add(item);
            // The adapter's range starts anew from the first day of each call, then widens.
            if (i == 1 || dailyWeatherAdapter.minTemperature > item.minTemperature) {
                dailyWeatherAdapter.minTemperature = item.minTemperature;
            }
            if (i == 1 || dailyWeatherAdapter.maxTemperature < item.maxTemperature) {
                dailyWeatherAdapter.maxTemperature = item.maxTemperature;
            }
        }
        // The list is built off to the side and swapped in at once, so the adapter never sees a
        // half-built list.
        dailyList.clear();
        dailyList.addAll(list);
        dailyWeatherAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses a background and a cloud image from location and icon code; a cloud value of -1
     * clears the image.
     */
    private void applyBackground(Double lat, Double lng, int codeIcon) {
        try {
            int background = WeatherUtils.getStaticWeatherBackground(lat, lng, codeIcon);
            setBackgroundResource(background);

            int cloud = WeatherUtils.getStaticWeatherCloudIcon(lat, lng, codeIcon);
            ImageView imageCloud = findViewById(R.id.img_detail_cloud);

            if (cloud == -1) {
                imageCloud.setImageDrawable(null);
            } else {
                imageCloud.setImageResource(cloud);
            }

            // Vertical shift is two 30sdp units plus one 55sdp unit; horizontal shift is one of
            // each.
            int heightImage = getResources().getDimensionPixelOffset(R.dimen._30sdp) * 2
                    + getResources().getDimensionPixelOffset(R.dimen._55sdp);
            int widthImage = getResources().getDimensionPixelOffset(R.dimen._55sdp)
                    + getResources().getDimensionPixelOffset(R.dimen._30sdp);

            // The sun image is shifted up and to the right
            if (cloud == R.drawable.bg_detail_sun_light) {
                imageCloud.setTranslationX(widthImage);
                imageCloud.setTranslationY(-heightImage);
            } else {
                // Resetting to zero matters because the same ImageView is reused, so a sun offset
                // from an earlier call would otherwise remain.
                imageCloud.setTranslationX(0);
                imageCloud.setTranslationY(0);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Synchronized and guarded on null, so repeat calls from the constructor and
     * onAttachedToWindow create at most one live thread.
     */
    private synchronized void initThread() {
        if (weatherThread == null) {
            weatherThread = new HandlerThread("weatherThread_1");
            weatherThread.start();
            weatherHandler = new Handler(weatherThread.getLooper());
        }
    }

    /**
     * Runs from every constructor, so loading starts as soon as the view is built. initThread must
     * come before loadWeather because loadLatestWeather posts to weatherHandler.
     */
    private void initView() {
        // Inflated without a parent and then added, so the layout root's own layout params are not
        // applied against this FrameLayout.
        view = LayoutInflater.from(getContext()).inflate(R.layout.daily_weather_layout, null, false);
        addView(view);
        hoursWeatherAdapter = new HourlyWeatherAdapter(hoursList);
        mHoursRecyclerView = findViewById(R.id.hour_forecast);
        mHoursRecyclerView.setAdapter(hoursWeatherAdapter);

        // Hourly forecast scrolls sideways and daily forecast scrolls vertically.
        mHoursRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        mDailyRecyclerView = findViewById(R.id.daily_forecast);
        dailyWeatherAdapter = new DailyWeatherAdapter(dailyList);
        mDailyRecyclerView.setAdapter(dailyWeatherAdapter);
        mDailyRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Created before loadWeather because showCity submits work to gps.executor.
        gps = new GpsCityLocator(getContext());
        initThread();

        loadWeather();
    }

    /**
     * Fills the header from one condition model; a null cityName leaves the city label showing its
     * earlier text, such as the one from the cache replay.
     */
    private void setCurrentWeather(CurrentConditionModel current, Double lat, Double lon, String cityName) {
        TextView txtCityName = findViewById(R.id.city_name);
        if (cityName != null) {
            txtCityName.setText(cityName);
        }

        TextView txtTemperature = findViewById(R.id.current_temperature);
        String temp = UnitUtils.getTemperature(getContext(), (int) current.temperature) + "°";
        txtTemperature.setText(temp);

        ((TextView) findViewById(R.id.weather_state)).setText(current.weatherText);

        ((TextView) findViewById(R.id.temp_and_state)).setText(new StringBuilder()
                .append(temp)
                .append(" | ")
                .append(current.weatherText)
                .toString());

        ((TextView) findViewById(R.id.max_temperature)).setText(new StringBuilder()
                .append("L:")
                .append(UnitUtils.getTemperature(getContext(), (int) current.temperatureSummaryMin))
                .append("°")
                .append(" H:")
                .append(UnitUtils.getTemperature(getContext(), (int) current.temperatureSummaryMax))
                .append("°")
                .toString());

        // Arguments fill the resource's placeholders in this order: condition text, wind
        // direction, whole wind speed, high, then low.
        String strWeatherDetails = getResources().getString(R.string.current_weather_details,
                current.weatherText,
                current.windDirection + "",
                (int) current.windSpeed + "",
                UnitUtils.getTemperature(getContext(), (int) current.temperatureSummaryMax) + "°",
                UnitUtils.getTemperature(getContext(), (int) current.temperatureSummaryMin) + "°");
        ((TextView) findViewById(R.id.weather_details)).setText(strWeatherDetails);

        applyBackground(lat, lon, current.weatherIcon);
    }


    /**
     * Fills the footer from today's daily entry (index 0) and the current model; both callers pass
     * a list already checked to be non-empty.
     */
    private void loadFooter(DailyDetailModel daily, CurrentConditionModel current) {
        // Each value lives inside its own card, so the card is found first and then the text
        // inside it.
        TextView sunriseText = findViewById(R.id.weather_sunrise).findViewById(R.id.sunrise);

        TextView sunsetText = findViewById(R.id.weather_sunrise).findViewById(R.id.sunset);

        TextView tvFeelText = findViewById(R.id.weather_feels_like).findViewById(R.id.feels_like);
        TextView tvHumidityText = findViewById(R.id.weather_humidity).findViewById(R.id.humidity);
        TextView tvVisibilityText = findViewById(R.id.weather_visibility).findViewById(R.id.visibility);
        TextView tvRainVolume = findViewById(R.id.weather_rain_volume).findViewById(R.id.rain_volume);
        TextView tvPressureText = findViewById(R.id.weather_pressure).findViewById(R.id.pressure);

        TextView tvUVIndex = findViewById(R.id.weather_uv).findViewById(R.id.uv_index);

        WindCompassView windCompassView = findViewById(R.id.compass_wind_view);

        String timeSunrise = WeatherUtils.getTimeByUTC(daily.sunRise);
        String timeSunset = WeatherUtils.getTimeByUTC(daily.sunSet);

        // The char argument supplies the degree sign, giving for example "18°".
        String strFeelsLike = String.format("%s%s",
                UnitUtils.getTemperature(getContext(), (int) current.realFeelTemperature), '\u00B0');

        String strHumidity = String.format("%s%s", current.humidity, "%");


        windCompassView.setWind(current.windSpeed, current.windDirection);

        String strVisibility = getResources().getString(R.string.visibility_km, String.valueOf((int) current.visibility));

        String strPressure = getResources().getString(R.string.pressure_hpa, String.valueOf((int) current.pressure), current.pressureUnit);

        String strRainVolume = String.format("%s%s", current.cloudCover, "%");
        tvUVIndex.setText(String.valueOf(current.UVIndex));

        tvPressureText.setText(strPressure);
        tvVisibilityText.setText(strVisibility);
        tvHumidityText.setText(strHumidity);
        tvFeelText.setText(strFeelsLike);
        sunriseText.setText(String.format("%s : %s", getResources().getString(R.string.txt_sunrise), timeSunrise));
        sunsetText.setText(timeSunset);
        tvRainVolume.setText(getResources().getString(R.string.precipitation_mm, current.precipitation));

        // Hour of day in the device's time zone; sunrise and sunset below are converted with the
        // same Calendar, so all three hours share one zone.
        Calendar calendar = Calendar.getInstance();
        int hourCur = calendar.get(Calendar.HOUR_OF_DAY);

        calendar.setTimeInMillis(WeatherUtils.getTimeMillis(daily.sunRise));
        int hourSunrise = calendar.get(Calendar.HOUR_OF_DAY);

        calendar.setTimeInMillis(WeatherUtils.getTimeMillis(daily.sunSet));
        int hourSunset = calendar.get(Calendar.HOUR_OF_DAY);

        // Fraction of the day between sunrise and sunset that has passed
        float progress = (hourCur - hourSunrise) / (float) (hourSunset - hourSunrise);
        ((SunriseSunsetView) findViewById(R.id.sunrise_sunset_view)).setSunriseSunsetTime(progress);

        AppCompatSeekBar seekbarUV = findViewById(R.id.uv_seekbar);
        seekbarUV.setProgress(current.UVIndex);

        TextView uvIndexText = findViewById(R.id.uv_index_text);

        // Text from the data source wins when present; otherwise the index is bucketed: 0-2 low,
        // 3-5 medium, 6-7 high, 8-10 very high, 11 or more danger.
        int uv = current.UVIndex;
        if (current.UVIndexText != null && !TextUtils.isEmpty(current.UVIndexText)) {
            uvIndexText.setText(current.UVIndexText);
        } else {
            if (uv < 3) {
                uvIndexText.setText(R.string.low);
            } else if (uv < 6) {
                uvIndexText.setText(R.string.txt_medium);
            } else if (uv < 8) {
                uvIndexText.setText(R.string.high);
            } else if (uv < 11) {
                uvIndexText.setText(R.string.very_high);
            } else {
                uvIndexText.setText(R.string.str_danger);
            }
        }


        ((TextView) findViewById(R.id.dew_point)).setText(getResources().getString(R.string.txt_details_himudity, UnitUtils.getTemperature(getContext(), (int) current.dewPoint) + ""));
    }


    /**
     * Does nothing unless coarse location is granted and a network is connected or connecting. The
     * location lookup runs on gps.executor, and its success callback moves the fetch onto
     * weatherThread.
     */
    public void showCity() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
            if (isConnected) {
                gps.executor.submit(new CityLookupTask(gps, new GpsCityLocator.FetchCallback() {
                    @Override
                    public void success(final Double latitude, final Double longitude, final boolean isCurrent) {
                        // Clears queued work first, so a cache replay from loadLatestWeather that
                        // has not yet started is dropped in favour of the live data.
                        weatherHandler.removeCallbacksAndMessages(null);
                        weatherHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Try each API key until one returns data
                                    for (String apiKey : WeatherUtils.LIST_KEY) {
                                        // The first key whose response carries a model is used for
                                        // everything that follows; keys that give null are
                                        // skipped.
                                        final CurrentWeather response = WeatherUtils.getCurrentConditionModel(getContext(), latitude, longitude, isCurrent, apiKey);
                                        if (response != null && response.model != null) {
                                            final CurrentConditionModel model = response.model;
                                            if (model != null) {
                                                try {
                                                    mainHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            setCurrentWeather(model, response.latitude, response.longitude, response.cityName);
                                                        }
                                                    });

                                                    // Hourly and daily data are each tried across all
                                                    // keys again, taking the first usable result.
                                                    for (String hourlyKey : WeatherUtils.LIST_KEY) {
                                                        final ArrayList<HourlyModel> listHours = WeatherUtils.getHourWeather(getContext(), response.locationKey, hourlyKey);
                                                        if (listHours != null) {
                                                            mainHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    hoursList.clear();
                                                                    hoursList.addAll(listHours);
                                                                    // The current conditions are shown as the first
                                                                    // hourly entry; this is added to hoursList only, so
                                                                    // the cached list lacks it and loadLatestWeather
                                                                    // prepends it again on replay.
                                                                    HourlyModel hour = new HourlyModel();
                                                                    hour.temperature = model.temperature;
                                                                    hour.weatherIcon = model.weatherIcon;
                                                                    hoursList.add(0, hour);
                                                                    hoursWeatherAdapter.notifyDataSetChanged();
                                                                }
                                                            });
                                                            CacheWeather.cacheListHourWeather(getContext(), listHours);
                                                            break;
                                                        }
                                                    }

                                                    // Daily data needs at least one entry, because
                                                    // loadFooter reads index 0.
                                                    for (String dailyKey : WeatherUtils.LIST_KEY) {
                                                        final ArrayList<DailyDetailModel> dailyModels = WeatherUtils.getDailyDetailWeather(getContext(), response.locationKey, dailyKey);
                                                        if (dailyModels != null && !dailyModels.isEmpty()) {
                                                            mainHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    loadDaily(dailyModels);
                                                                    loadFooter(dailyModels.get(0), model);
                                                                }
                                                            });

                                                            CacheWeather.cacheListDailyWeather(getContext(), dailyModels);
                                                            break;
                                                        }
                                                    }
                                                } catch (Exception ignored) {
                                                }
                                            }

                                            // Reached only once a model was found; the cache is
                                            // what loadLatestWeather and the widgets read next
                                            // time.
                                            CacheWeather.cacheCurrentWeather(getContext(), response);
                                            AppEventBus.getInstance().sendEvent("LOAD_LATEST_WEATHER");
                                            sendBroadcast();
                                            // Stops the key loop after the first success; if no
                                            // key returns a model, nothing is cached, announced or
                                            // broadcast.
                                            return;
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    }
                }));
            }
        }
    }


    /**
     * Loads the native ad into its containers, then queues the cache replay before the live fetch,
     * so cached data shows first and the live result replaces it.
     */
    public void loadWeather() {
        AdsUtils.loadNativeAd(getContext(), findViewById(R.id.cardview_main_native_ads_1), findViewById(R.id.adView_container), "ca-app-pub-0000000000000000/0000000000");
        loadLatestWeather();
        showCity();
    }

    /**
     * Replays the last cached weather on weatherThread, posting each part to the main thread as it
     * becomes available; a missing response or model stops the replay quietly.
     */
    private void loadLatestWeather() {
        weatherHandler.removeCallbacksAndMessages(null);
        weatherHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    CurrentWeather response = CacheWeather.getCacheCurrentWeather(getContext());
                    if (response == null) {
                        return;
                    }

                    final CurrentConditionModel model = response.model;
                    if (model == null) {
                        return;
                    }

                    // Older cache entries may lack a city; it is resolved from coordinates here on
                    // the background thread and set on the in-memory object only.
                    if (response.cityName == null) {
                        response.cityName = WeatherHelper.getAddress(getContext(), response.latitude, response.longitude);
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setCurrentWeather(model, response.latitude, response.longitude, response.cityName);
                        }
                    });

                    final ArrayList<HourlyModel> listHours = CacheWeather.getCacheListHourWeather(getContext());
                    if (listHours != null) {
                        // Prepends the current conditions to the cached hours, matching the live
                        // path where they lead the hourly strip.
                        HourlyModel hourlyModel = new HourlyModel();
                        hourlyModel.temperature = model.temperature;
                        hourlyModel.weatherIcon = model.weatherIcon;
                        // Done on the background thread before posting, so the main-thread
                        // runnable only copies the finished list.
                        listHours.add(0, hourlyModel);

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hoursList.clear();
                                hoursList.addAll(listHours);
                                hoursWeatherAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    final ArrayList<DailyDetailModel> dailyModels = CacheWeather.getCacheListDailyWeather(getContext());
                    if (dailyModels != null && !dailyModels.isEmpty()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadDaily(dailyModels);
                                loadFooter(dailyModels.get(0), model);
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Sends explicit intents with the same action to both widget providers so each redraws from
     * the newly cached weather.
     */
    private void sendBroadcast() {
        Intent widgetUpdateIntent = new Intent(getContext(), WeatherWidgetProvider.class);
        widgetUpdateIntent.setAction("com.weather.ACTION_UPDATE_WEATHER_WIDGET_FROM_ACTIVITY");
        getContext().sendBroadcast(widgetUpdateIntent);

        Intent widget2x2UpdateIntent = new Intent(getContext(), Weather_2_2_WidgetProvider.class);
        widget2x2UpdateIntent.setAction("com.weather.ACTION_UPDATE_WEATHER_WIDGET_FROM_ACTIVITY");
        getContext().sendBroadcast(widget2x2UpdateIntent);
    }

    /**
     * The View lifecycle does not call this; the owning screen has to call it to release the
     * locator.
     */
    public void onDestroy() {
        if (gps != null) {
            gps.release();
        }
    }

    /**
     * Clears pending work and quits the thread; quitSafely lets a message already running finish.
     * Nulling the field lets initThread create a fresh thread on reattach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (weatherHandler != null) {
            weatherHandler.removeCallbacksAndMessages(null);
        }
        if (weatherThread != null && weatherThread.isAlive()) {
            weatherThread.quitSafely();
        }
        weatherThread = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initThread();
    }
}
