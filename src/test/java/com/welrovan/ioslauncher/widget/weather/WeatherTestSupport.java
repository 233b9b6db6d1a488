/*
 * Shared helpers for the weather tests: a local server that accepts only the second key, a granted
 * location with a fresh GPS fix, and a bounded poll that pumps the main looper while worker
 * threads load data. Tests start the server in setUp, grant location when they need a fix, and use
 * waitFor before asserting on drawn text.
 */
package com.welrovan.ioslauncher.widget.weather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import weatherserver.LocalWeatherServer;

/** Test helper: the local weather server, a location fix, and waiting for the app's worker threads. */
public class WeatherTestSupport {
    /**
     * Default fix coordinates; the tests expect them again in the formatted location text "10.50°N
     * 106.25°E".
     */
    public static final double LAT = 10.5, LON = 106.25;

    /** Starts the server accepting only the second key, so every load first meets a refused key. */
    public static LocalWeatherServer serverRefusingFirstKey() throws Exception {
        return LocalWeatherServer.startLocal(WeatherUtils.LIST_KEY[1]);
    }

    public static void grantLocationWithFix() {
        grantLocationWithFix(LAT, LON);
    }

    /** Location allowed and on, with a GPS fix at the given place. */
    public static void grantLocationWithFix(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both coarse and fine permissions are granted, so the code finds location allowed
        // whichever one it checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix gets the current time so it reads as recent, not stale.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Runs the main looper while the app's threads work, until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms sleep cap the wait at about 10 seconds.
        for (int i = 0; i < 200; i++) {
            // Idling runs any work the worker threads have posted to the main thread before the
            // condition is checked; otherwise view updates would never land.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        // Returning false rather than throwing lets the caller's assertTrue report the timeout.
        return false;
    }
}
