/*
 * Shows the launcher's current-weather card, with six hourly forecast slots, and keeps it
 * refreshed. init inflates the layout, starts a background HandlerThread and calls initWeather.
 * initWeather schedules the next periodic refresh on the main handler, updates the permission
 * prompt and, when permission, network and the refresh interval allow, resolves the city through
 * GpsCityLocator. The locator's callback feeds fetchCityWeather, which fetches current and hourly
 * data on the background thread, pushes them to the views through the launcher's UI thread, caches
 * them and notifies the home-screen weather widgets. loadTime is the shared gate for all loads: 0
 * forces the next load, while a timestamp holds loads back until the interval passes.
 */
package com.welrovan.ioslauncher.widget.weather;

import app.ads.SuggestDialogFactory;
import app.ads.WidgetIconUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.launcher.handlers.ActionClickListener;

import com.android.launcher3.Launcher;
import com.welrovan.ioslauncher.activity.SplashActivity;
import com.welrovan.ioslauncher.widget.custom.WeatherWidgetProvider;
import com.welrovan.ioslauncher.widget.custom.Weather_2_2_WidgetProvider;
import com.welrovan.ioslauncher.widget.weather.model.CurrentConditionModel;
import com.welrovan.ioslauncher.widget.weather.model.CurrentWeather;
import com.welrovan.ioslauncher.widget.weather.model.HourlyModel;
import com.smarttool.iphonelauncher.R;

import app.location.CityLookupTask;
import app.location.GpsCityLocator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.PermissionChecker;

import events.AppEventBus;

public class WeatherView extends RelativeLayout implements View.OnClickListener {

    /**
     * Main-thread handler used only for the periodic refresh timer; initWeather clears it before
     * posting, so at most one refresh is pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private View contentView;
    /**
     * Background handler on handlerThread where network fetches, geocoding and cache reads run,
     * keeping them off the UI thread.
     */
    private Handler mWeatherHandler;
    private HandlerThread handlerThread;
    private Launcher launcher;
    private boolean isExpand = false;
    /**
     * Set by checkPermission and read by onClick: true makes the button ask to turn on location
     * services, false makes it request the location permission.
     */
    private boolean isTurnOnLocation = false;
    public TextView txtError;
    public TextView btnRequestPermission;

    /**
     * 0 means load at the next chance; otherwise the field holds the wall-clock millis of the last
     * successful load for a found place.
     */
    public long loadTime = 0; //used to control update interval

    /**
     * Owns the executor that city lookups run on, and is shut down when the view detaches.
     */
    private GpsCityLocator mGps;

    /**
     * Every constructor ends in init, so the view starts loading as soon as it is built.
     */
    public WeatherView(Context context) {
        super(context);
        init();
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Queues a city lookup on the locator's executor. Its callback passes the coordinates and the
     * isTurnOn flag on to fetchCityWeather.
     */
    public void showCity(){
        GpsCityLocator locator = mGps;
        locator.executor.submit(new CityLookupTask(locator,
                (latitude, longitude, isTurnOn) -> fetchCityWeather(latitude, longitude, isTurnOn)));
    }

    /**
     * Runs one refresh cycle and reschedules itself. Example: a 30 minute setting gives 1800000
     * ms, so the posted runnable fires 30 minutes later, clears loadTime and runs initWeather
     * again, which forces a load.
     */
    private void initWeather() {
        int minutes = WidgetIconUtils.getWeatherRefreshMinutes(getContext());
        int refreshMillis = 60000 * minutes;
        // Clearing first keeps repeated calls, for example from events, from stacking several
        // timers.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTime = 0;
                initWeather();
            }
        }, refreshMillis);
        // The prompt is updated before the load decision, so the card shows the right message even
        // when nothing is fetched.
        checkPermission();
        boolean isLocationPermission = PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (isLocationPermission) {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            // A load starts only with a connection and either no previous load or an elapsed
            // interval.
            if (isConnected && (loadTime == 0 || System.currentTimeMillis() - loadTime >= refreshMillis)) {
                // resolve the location, then load its weather
                showCity();
            }
        }
    }

    /**
     * Applies the same interval rule as initWeather. Example: with 60 minutes set and a load 20
     * minutes ago, 1200000 is below 3600000, so it returns false.
     */
    private boolean canLoad() {
        int minutes = WidgetIconUtils.getWeatherRefreshMinutes(getContext());
        long refreshMillis = minutes * 60000;
        return loadTime == 0 || System.currentTimeMillis() - loadTime >= refreshMillis;
    }

    /**
     * Shows either the content or the error text with its button. Location services are checked
     * before the permission, so when both are missing the turn-on message wins. Both prompt
     * branches clear loadTime, so weather loads as soon as the problem is solved.
     */
    private void checkPermission() {
        boolean isLocationTurnedOn = WeatherHelper.isProviderEnabled(getContext());
        if (!isLocationTurnedOn) {
            loadTime = 0;
            txtError.setVisibility(VISIBLE);
            btnRequestPermission.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
            isTurnOnLocation = true;
            txtError.setText(R.string.warning_location_turn_on);
            btnRequestPermission.setText(R.string.grant_location_turn_on);
            return;
        }
        boolean isLocationPermission = PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (isLocationPermission) {
            txtError.setVisibility(GONE);
            btnRequestPermission.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            return;
        }
        // Below Android M, permissions are granted at install time, so there is nothing to prompt
        // for and the views are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        loadTime = 0;
        txtError.setVisibility(VISIBLE);
        btnRequestPermission.setVisibility(VISIBLE);
        contentView.setVisibility(GONE);
        isTurnOnLocation = false;
        txtError.setText(R.string.warning_location_permission);
        btnRequestPermission.setText(R.string.grant_location_permission);
    }

    /**
     * True only when a GPS provider exists on the device, whether it is enabled or not.
     */
    private boolean hasGPSDevice() {
        final LocationManager mgr = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * The views must be looked up and mGps created before initWeather, since checkPermission
     * touches the views and showCity uses mGps.
     */
    private void init() {
        inflate(getContext(), R.layout.view_weather, this);
        txtError = findViewById(R.id.storage_error);
        btnRequestPermission = findViewById(R.id.button_request_storage_permission);
        btnRequestPermission.setOnClickListener(new ActionClickListener(this));
        contentView = findViewById(R.id.content_weather);
        // The background thread is started here, and again in onAttachedToWindow if a detach has
        // cleared it.
        handlerThread = new HandlerThread("LOAD_EVENT_WEATHER");
        handlerThread.start();
        mWeatherHandler = new Handler(handlerThread.getLooper());
        launcher = Launcher.getLauncher(getContext());

        mGps = new GpsCityLocator(getContext());
        initWeather();
        contentView.setOnClickListener(this);
    }


    /**
     * Fetches and shows weather for a located coordinate on the background thread. Queued fetches
     * that have not started are dropped so only the latest location is used, and canLoad is
     * checked again when the task runs. Each key in WeatherUtils.LIST_KEY is tried in turn for
     * current conditions; for a usable result every key is tried for hourly data. The first hourly
     * list ends the task, and if no key yields hourly data the outer loop moves to its next key.
     * An exception in the loop ends the attempt without stamping loadTime, so the next trigger
     * retries.
     */
    private void fetchCityWeather(Double latitude, Double longitude, boolean isTurnOn) {
        mWeatherHandler.removeCallbacksAndMessages(null);
        mWeatherHandler.post(new Runnable() {
            @Override
            public void run() {
                if (canLoad()) {
                    try {
                        for (String key : WeatherUtils.LIST_KEY) {
                            CurrentWeather currentWeather = WeatherUtils.getCurrentConditionModel(getContext(), latitude, longitude, isTurnOn, key);
                            if (currentWeather != null && currentWeather.model != null) {
                                CurrentConditionModel current = currentWeather.model;
                                // A failure while showing the current conditions is ignored, so
                                // the hourly fetch still runs.
                                try {
                                    // The city name is geocoded here, on the background thread,
                                    // when the weather result did not carry one.
                                    if (currentWeather.cityName == null)
                                        currentWeather.cityName = WeatherHelper.getAddress(getContext(), currentWeather.latitude, currentWeather.longitude);
                                    setCurrentWeather(current, currentWeather.latitude, currentWeather.longitude, currentWeather.cityName);
                                } catch (Exception ignored) {
                                }

                                //get hour weather:
                                for (String hKey : WeatherUtils.LIST_KEY) {
                                    ArrayList<HourlyModel> hourlyModels = WeatherUtils.getHourWeather(getContext(), currentWeather.locationKey, hKey);
                                    if (hourlyModels != null) {
                                        setNextWeather(hourlyModels);
                                        // loadTime is stamped only when isTurnOn is true and a place
                                        // was found, so other loads do not delay the next refresh and
                                        // setCurrentWeather's reset for (0, 0) stands.
                                        if (isTurnOn && (currentWeather.latitude != 0 || currentWeather.longitude != 0)) loadTime = System.currentTimeMillis();

                                        // Both results are cached only after a full success, and
                                        // these are what loadLatestWeather later reads back.
                                        CacheWeather.cacheCurrentWeather(getContext(), currentWeather); //cache weather
                                        CacheWeather.cacheListHourWeather(getContext(), hourlyModels); //cache weather

                                        sendBroadcast();
                                        //success then quit:
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    // show the cached weather
    private void loadLatestWeather() {
        // Shows the cached results on the background thread without touching loadTime or the
        // widgets. The hourly slots update only when cached current conditions exist too.
        mWeatherHandler.post(new Runnable() {
            @Override
            public void run() {
                try {

                    CurrentWeather currentWeather = CacheWeather.getCacheCurrentWeather(getContext()); //use cache
                    if (currentWeather != null && currentWeather.model != null) {
                        CurrentConditionModel current = currentWeather.model;

                        if (currentWeather.cityName == null)
                            currentWeather.cityName = WeatherHelper.getAddress(getContext(), currentWeather.latitude, currentWeather.longitude);
                        setCurrentWeather(current, currentWeather.latitude, currentWeather.longitude, currentWeather.cityName);

                        //get hour weather:
                        ArrayList<HourlyModel> hourlyModels = CacheWeather.getCacheListHourWeather(getContext()); //use cache
                        if (hourlyModels != null) {
                            setNextWeather(hourlyModels);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }


    /**
     * Unlike WeatherHelper.isProviderEnabled, this checks only the GPS provider, so a network-only
     * setup still triggers the request. The launcher is passed as the Activity, so a resolution
     * dialog's result returns to it.
     */
    private void requestTurnOnLocation() {
        final LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (hasGPSDevice()) WeatherHelper.enableLoc(launcher);
            else {
                gotoLocationSetting();
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the settings screen start from the view's context.
     */
    public void gotoLocationSetting() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * The request button's meaning depends on isTurnOnLocation, while a tap on the card opens
     * SplashActivity with daily_weather_extra set to true.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_request_storage_permission) {
            if (isTurnOnLocation) {
                WeatherHelper.requestTurnOnLocation(launcher);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The flag stored under this class's name defaults to true and becomes false after
                // the first request. Once it is false and no rationale should be shown, a message
                // dialog is shown instead of another system request.
                if (!launcher.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                        && !WidgetIconUtils.getWidgetBoolean(getContext(), WeatherView.class.getName(), true)) {
                    String msg = getResources().getString(R.string.grant_location_for_weather);
                    SuggestDialogFactory.showMessage(getContext(), msg);
                } else {
                    // Both coarse and fine location are requested under request code 20, so the
                    // launcher's permission callback receives the answer.
                    launcher.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 20);
                    WidgetIconUtils.setWidgetBoolean(getContext(), WeatherView.class.getName(), false);
                }
            }
        } else if (id == R.id.content_weather) {//open weather activity
            Intent i = new Intent(getContext(), SplashActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("daily_weather_extra", true);
            getContext().startActivity(i);
        }
    }

    /**
     * Fills the six hourly slots from the first six entries on the UI thread; a list shorter than
     * six leaves every slot unchanged.
     */
    private void setNextWeather(final ArrayList<HourlyModel> hourlyModels) {
        if (hourlyModels == null) return;

        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int[] hourViewIds = {
                        R.id.widget_weather_item_day_1,
                        R.id.widget_weather_item_day_2,
                        R.id.widget_weather_item_day_3,
                        R.id.widget_weather_item_day_4,
                        R.id.widget_weather_item_day_5,
                        R.id.widget_weather_item_day_6,
                };
                int[] iconViewIds = {
                        R.id.widget_weather_item_icon_1,
                        R.id.widget_weather_item_icon_2,
                        R.id.widget_weather_item_icon_3,
                        R.id.widget_weather_item_icon_4,
                        R.id.widget_weather_item_icon_5,
                        R.id.widget_weather_item_icon_6,
                };
                int[] temperatureViewIds = {
                        R.id.widget_weather_item_temp_1,
                        R.id.widget_weather_item_temp_2,
                        R.id.widget_weather_item_temp_3,
                        R.id.widget_weather_item_temp_4,
                        R.id.widget_weather_item_temp_5,
                        R.id.widget_weather_item_temp_6,
                };

                if (hourlyModels.size() < 6) return;
                for (int i = 0; i < 6; i++) {
                    HourlyModel hourlyModel = hourlyModels.get(i);

                    TextView hourTxt = findViewById(hourViewIds[i]);
                    hourTxt.setText(String.valueOf(WeatherUtils.getHour(hourlyModel.dateTime)));
                    // The temperature is cast to int before UnitUtils, which truncates toward
                    // zero, e.g. 23.7 becomes 23, and a degree sign is appended.
                    String summary = String.format("%s%s", UnitUtils.getTemperature(getContext(), (int) hourlyModel.temperature), '\u00B0');
                    TextView temperatureText = findViewById(temperatureViewIds[i]);
                    temperatureText.setText(summary);
                    ImageView iconView = findViewById(iconViewIds[i]);
                    iconView.setImageResource(WeatherUtils.getStaticWeatherIcon(hourlyModel.weatherIcon, getContext()));
                }
            }
        });

    }

    /**
     * Coordinates of exactly (0, 0) mean no location was found, so loadTime is cleared at once on
     * the calling thread and the next trigger loads again.
     */
    private void setCurrentWeather(final CurrentConditionModel current, final Double lat, final Double lon, final String cityName) {
        final TextView locationText = findViewById(R.id.widget_weather_location);
        final Context context = getContext();

        if (lat == 0 && lon == 0) {//cannot get latitude and longitude
            loadTime = 0;

        }
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The background follows isDayTime, which reports day when its calculation fails,
                // so the day background is the fallback.
                boolean isDayLight = WeatherHelper.isDayTime(lat, lon);
                if (isDayLight) findViewById(R.id.content_weather).setBackgroundResource(R.drawable.bg_weather_rounded_default);
                else findViewById(R.id.content_weather).setBackgroundResource(R.drawable.weather_bg_default_night);

                if (cityName != null) {
                    locationText.setText(cityName);
                }

                if (cityName != null) {
                    locationText.setText(cityName);
                }

                ((TextView) findViewById(R.id.widget_weather_temp)).setText(UnitUtils.getTemperature(context, (int) current.temperature) + "°");
                ((ImageView) findViewById(R.id.widget_weather_icon)).setImageResource(WeatherUtils.getStaticWeatherIcon(current.weatherIcon, context));

                ((TextView) findViewById(R.id.widget_weather_state)).setText(current.weatherText);

                // Low and high are truncated like the current temperature, e.g. 18.9 and 27.2 give
                // L:18° H:27° when UnitUtils leaves the numbers unchanged.
                String weather = "L:" + UnitUtils.getTemperature(context, (int) current.temperatureSummaryMin) + "° H:" + UnitUtils.getTemperature(context, (int) current.temperatureSummaryMax) + "°";
                ((TextView) findViewById(R.id.widget_weather_low_high_temp)).setText(weather);
            }
        });
    }

    /**
     * Each widget provider gets its own explicit intent with the same action, so both providers
     * receive the update.
     */
    private void sendBroadcast() {
        // notify the weather widgets
        Intent widgetUpdateIntent = new Intent(getContext(), WeatherWidgetProvider.class);
        widgetUpdateIntent.setAction("com.weather.ACTION_UPDATE_WEATHER_WIDGET_FROM_ACTIVITY");
        getContext().sendBroadcast(widgetUpdateIntent);

        Intent widget2x2UpdateIntent = new Intent(getContext(), Weather_2_2_WidgetProvider.class);
        widget2x2UpdateIntent.setAction("com.weather.ACTION_UPDATE_WEATHER_WIDGET_FROM_ACTIVITY");
        getContext().sendBroadcast(widget2x2UpdateIntent);
    }

    /**
     * Acts only when the refresh interval has passed. With location on and permission granted it
     * runs a full refresh; otherwise it just updates the prompt.
     */
    public void loadWeatherIfNeed() {
        if (canLoad()) {
            boolean isLocationTurnedOn = WeatherHelper.isProviderEnabled(getContext());
            if (isLocationTurnedOn && PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                initWeather();
            } else {
                checkPermission();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach sets handlerThread to null, so a reattached view needs a fresh thread and
        // handler before any fetch is posted.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("LOAD_EVENT_WEATHER");
            handlerThread.start();
            mWeatherHandler = new Handler(handlerThread.getLooper());
        }
        // Registration here pairs with the unregister in onDetachedFromWindow, so events reach the
        // view only while it is attached.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppEventBus.getInstance().unregister(this);
        // The pending refresh timer and queued fetches are dropped before the thread quits, so no
        // queued work starts after detach; a task already running still finishes.
        handler.removeCallbacksAndMessages(null);
        if (mWeatherHandler != null) mWeatherHandler.removeCallbacksAndMessages(null);
        if (handlerThread != null && handlerThread.isAlive()) handlerThread.quitSafely();
        handlerThread = null;

        mGps.shutdown();
    }

    /**
     * Runs on the main thread. INIT_WEATHER loads only if due, RELOAD_EVENT_WEATHER clears
     * loadTime to force a load, SHOW_LAYOUT_WEATHER only refreshes the prompt, and
     * LOAD_LATEST_WEATHER shows the cache; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventType) {
        if (eventType == null) return;

        if (eventType.equals("INIT_WEATHER")) loadWeatherIfNeed();
        else if (eventType.equals("RELOAD_EVENT_WEATHER")) {
            loadTime = 0;
            initWeather();
        } else if (eventType.equals("SHOW_LAYOUT_WEATHER")) {
            checkPermission();
        } else if (eventType.equals("LOAD_LATEST_WEATHER")) {
            try {
                loadLatestWeather();
            } catch (Exception ignored) {
            }
        }
    }
}
