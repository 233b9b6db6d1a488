/*
 * Provides the location and sky helpers behind the weather card. It turns wind speed and UV index
 * into text labels, decides whether it is currently day at a coordinate, reverse-geocodes a
 * coordinate into a place name, and drives turning on device location. The location path starts in
 * requestTurnOnLocation, which checks provider state and GPS hardware. From there it goes either
 * to enableLoc, which submits a Play services location-settings check whose result lands in
 * onLocationResult, or to the system location settings screen. onLocationResult may start a
 * resolution dialog on the given Activity with request code REQUEST_LOCATION, so that Activity
 * receives the outcome. Only the two label methods are instance methods, reached through the
 * lazily created object from get().
 */
package com.welrovan.ioslauncher.widget.weather;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.WorkSource;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.android.gms.location.LocationRequest;
import com.welrovan.ioslauncher.MyApplication;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import settings.LocationSettingsCall;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

import com.google.android.gms.location.SettingsClient;

import com.luckycatlabs.sunrisesunset.Zenith;

import com.luckycatlabs.sunrisesunset.calculator.SolarEventCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import com.google.android.gms.tasks.Task;

public class WeatherHelper {
    private static final String TAG = "WeatherHelper";
    /**
     * Single shared instance, created on the first get() call; callers reach the label methods
     * through it.
     */
    private static WeatherHelper instance;
    /**
     * Request code passed to startIntentSenderForResult when a settings resolution dialog is
     * shown, so the Activity's onActivityResult sees the user's answer under this code.
     */
    public static final int REQUEST_LOCATION = 190;
    private static final SharedPreferences preferences = MyApplication.instance.getSharedPreferences("WeatherHelper", Context.MODE_PRIVATE);

    public static String getKey() {
        return "YOUR_WEATHER_API_KEY";
    }

    /**
     * Maps a wind speed to a Beaufort-scale label whose thresholds are the scale's upper bounds in
     * metres per second. Every bound is inclusive except the first, so exactly 0.5 is already
     * Light air. Example: 4.0 passes 0.5, 1.5 and 3.3 and stops at 5.5, giving Gentle breeze,
     * while anything above 32.6 falls to Hurricane force. A null argument throws
     * NullPointerException when unboxed.
     */
    public String getWindValue(Double wind) {
        double speed = wind;
        if (speed < 0.5) {
            return "Calm";
        } else if (speed <= 1.5) {
            return "Light air";
        } else if (speed <= 3.3) {
            return "Light breeze";
        } else if (speed <= 5.5) {
            return "Gentle breeze";
        } else if (speed <= 7.9) {
            return "Moderate breeze";
        } else if (speed <= 10.7) {
            return "Fresh breeze";
        } else if (speed <= 13.8) {
            return "Strong breeze";
        } else if (speed <= 17.1) {
            return "High wind,moderate gale,near gale";
        } else if (speed <= 20.7) {
            return "Gale,fresh gale";
        } else if (speed <= 24.4) {
            return "Strong/severe gale";
        } else if (speed <= 28.4) {
            return "Storm,whole gale";
        } else if (speed <= 32.6) {
            return "Violent storm";
        } else {
            return "Hurricane force";
        }
    }

    /**
     * Buckets a UV index: below 2 is Low, then the inclusive upper bounds are 5, 7 and 10.
     * Example: 6 is not below 2 and not at most 5, so it returns High, and 10.5 returns Extreme. A
     * null argument throws NullPointerException on the first comparison.
     */
    public String getUVValue(Double uvIndex) {
        if (uvIndex < 2) {
            return "Low";
        } else if (uvIndex <= 5) {
            return "Moderate";
        } else if (uvIndex <= 7) {
            return "High";
        } else if (uvIndex <= 10) {
            return "Very high";
        } else {
            return "Extreme";
        }
    }

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static WeatherHelper get() {
        if (instance == null) {
            instance = new WeatherHelper();
        }
        return instance;
    }

    // Day time means the current moment lies between today's sunrise and sunset at the given position.
    public static boolean isDayTime(double latitude, double longitude) {
        // Sunrise and sunset are computed for today's date in the device's default time zone with
        // the official zenith. The comparison is strict, so a moment exactly at sunrise or sunset
        // counts as night. Any failure in the calculation is printed and treated as day.
        try {
            // The calculator takes the coordinates as decimal strings, e.g. 21.03 becomes "21.03".
            Location location = new Location(String.valueOf(latitude), String.valueOf(longitude));
            TimeZone zone = TimeZone.getDefault();
            SolarEventCalculator calculator = new SolarEventCalculator(location, zone);
            Calendar now = Calendar.getInstance();
            Zenith zenith = Zenith.OFFICIAL;
            Calendar sunset = calculator.computeSunsetCalendar(zenith, now);
            Calendar today = Calendar.getInstance();
            Calendar sunrise = calculator.computeSunriseCalendar(zenith, today);
            Calendar current = Calendar.getInstance();
            if (current.after(sunrise) && current.before(sunset)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Reverse-geocodes a coordinate into one place name, preferring the locality, then the admin
     * area, then the sub-admin area. When none of these is set, the result list is empty, or the
     * lookup throws, it returns the coordinates as float text. For example, 21.0285 and 105.8542
     * give "21.0285,105.8542". Geocoder lookups are synchronous, so the call blocks until the
     * lookup ends.
     */
    public static String getAddress(Context context, Double latitude, Double longitude) {
        String locality = "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // The coordinate text is set before the list is checked, so an empty result list still
            // returns it.
            locality = latitude.floatValue() + "," + longitude.floatValue();
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                locality = address.getLocality();
                String subAdminArea = address.getSubAdminArea();
                String adminArea = address.getAdminArea();
                String countryName = address.getCountryName();

                if (TextUtils.isEmpty(locality)) {
                    if (!TextUtils.isEmpty(adminArea)) locality = adminArea;
                    else if (!TextUtils.isEmpty(subAdminArea)) locality = subAdminArea;
                    else locality = latitude.floatValue() + "," + longitude.floatValue();
                }
            }
        } catch (Exception e) {
            locality = latitude.floatValue() + "," + longitude.floatValue();
            e.printStackTrace();
        }
        return locality;
    }

    /**
     * The timestamp is in seconds since the epoch, and multiplying by 1000 gives the milliseconds
     * Calendar expects, e.g. 1000 becomes 1000000. The calendar uses the default locale.
     */
    private static String getDate(long timestamp) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(timestamp * 1000);
        return DateFormat.format("yyyy-MM-dd kk:mm", calendar).toString();
    }

    /**
     * Asks Play services whether the current location settings can satisfy a location request, and
     * handles the answer asynchronously in onLocationResult. Any exception while building or
     * submitting the call opens the system location settings screen instead.
     */
    public static void enableLoc(Activity activity) {
        try {
            LocationRequest request = new LocationRequest(102, 3600000L, 600000L, 0L, Long.MAX_VALUE,
                    Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, true, 3600000L, 0, 0, null, false,
                    new WorkSource(), null);
            // Priority 100 is the library's high-accuracy value, replacing the priority given to
            // the constructor.
            request.priority = 100;
            Preconditions.checkArgument(true, "intervalMillis must be greater than or equal to 0");
            long fastestInterval = request.fastestInterval;
            long interval = request.interval;
            if (fastestInterval == interval / 6L) {
                request.fastestInterval = 5000L;
            }
            if (request.maxUpdateAge == interval) {
                request.maxUpdateAge = 30000L;
            }
            // Whatever the checks above chose, the request ends with a 30 second interval and a 5
            // second fastest interval, and these are the values the settings check is made
            // against.
            request.interval = 30000L;
            request.fastestInterval = 5000L;
            ArrayList<LocationRequest> requests = new ArrayList<>();
            requests.add(request);
            GoogleApi settingsClient = new SettingsClient(activity);
            LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest(requests, true, false);
            TaskApiCall.Builder callBuilder = new TaskApiCall.Builder<>();
            callBuilder.remoteCall = new LocationSettingsCall(locationSettingsRequest);
            callBuilder.methodKey = 2426;
            Task<?> result = settingsClient.submitCall(0, callBuilder.build());
            // The listener runs when the task finishes and keeps the activity, so that a
            // resolution dialog can be started from it.
            result.addOnCompleteListener(task -> onLocationResult(activity, task));
        } catch (Exception e) {
            gotoLocationSetting(activity);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, e.g. an
     * application context.
     */
    public static void gotoLocationSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True only when the device lists a GPS provider at all, whether or not it is enabled. A
     * missing LocationManager or provider list counts as no GPS.
     */
    private static boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled, so
     * network-only location is enough.
     */
    public static boolean isProviderEnabled(Context context) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = false;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * Does nothing when location is already on. With GPS hardware it tries the in-app settings
     * dialog path; otherwise it sends the user to the system settings screen.
     */
    public static void requestTurnOnLocation(Activity activity) {
        if (!isProviderEnabled(activity)) {
            if (hasGPSDevice(activity)) {
                enableLoc(activity);
            } else {
                gotoLocationSetting(activity);
            }
        }
    }

    /**
     * A successful task means the settings already satisfy the request, so nothing more is done.
     * Only ApiException is handled, and the handling depends on its status code.
     */
    private static void onLocationResult(Activity activity, Task<?> task) {
        try {
            LocationSettingsResponse response = (LocationSettingsResponse) task.getResult(ApiException.class);
            // All location settings are satisfied.
        } catch (ApiException exception) {
            int status = exception.getStatusCode();
            // Status codes other than 6 and 8502 fall through the switch and are ignored.
            switch (status) {
                // Location settings are not satisfied, but could be fixed by showing the user a dialog.
                case 6:
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) exception;

                        // Show the resolution dialog.
                        PendingIntent resolutionIntent = resolvable.getResolution();
                        boolean hasResolution = resolutionIntent != null;
                        // A missing resolution ends here quietly, without falling back to the
                        // settings screen.
                        if (!hasResolution) return;

                        PendingIntent resolution = Objects.requireNonNull(resolutionIntent, "null reference");

                        // The user's choice comes back to the activity's onActivityResult under
                        // REQUEST_LOCATION.
                        activity.startIntentSenderForResult(resolution.getIntentSender(), REQUEST_LOCATION, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        gotoLocationSetting(activity);
                    } catch (ClassCastException e) {
                        gotoLocationSetting(activity);
                    }
                    break;
                // Location settings cannot be changed by a dialog.
                case 8502:
                    gotoLocationSetting(activity);
                    break;
            }
        }
    }
}
