/*
 * Runs on GpsCityLocator's executor to find a location. It scans every provider once, noting the
 * first enabled non-passive one and the most recent last-known fix. A fix goes straight to the
 * callback. With none, a one-shot request on the enabled provider becomes the locator's pending
 * listener, and the first update removes it and posts the result back onto the executor.
 */
package app.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Hands the newest last-known fix of any provider to the callback. With location on and no fix
 * known yet, it asks the first enabled provider for one and hands that on when it comes. Without
 * the location permission nothing happens.
 */
public class CityLookupTask implements Runnable {
    private final GpsCityLocator locator;
    private final GpsCityLocator.FetchCallback callback;

    public CityLookupTask(GpsCityLocator locator, GpsCityLocator.FetchCallback callback) {
        this.locator = locator;
        this.callback = callback;
    }

    @Override
    public void run() {
        LocationManager manager = locator.locationManager;
        // Only the coarse permission is checked. A SecurityException from a provider that needs
        // more is caught below.
        if (manager == null || locator.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) return;
        try {
            Location best = null;
            String enabled = null;
            for (String provider : manager.getAllProviders()) {
                // The passive provider is never chosen for a request, since it only relays other
                // providers' fixes, but its last-known fix still counts.
                if (enabled == null && !LocationManager.PASSIVE_PROVIDER.equals(provider) && manager.isProviderEnabled(provider)) {
                    enabled = provider;
                }
                Location location = manager.getLastKnownLocation(provider);
                // The newest fix by time wins, whatever its provider.
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            if (best != null) {
                // isCurrent reflects whether any provider is enabled, not how old the fix is. With
                // location off, an old fix is passed with false.
                callback.success(best.getLatitude(), best.getLongitude(), enabled != null);
            } else if (enabled != null) {
                requestFix(manager, enabled);
            }
        } catch (SecurityException ignored) {
        }
    }

    private void requestFix(LocationManager manager, String provider) {
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // shutdown removes this listener, which makes the request one-shot.
                locator.shutdown();
                // The callback runs on the executor's thread, not on the main looper where the
                // update arrived.
                locator.executor.submit(() -> callback.success(location.getLatitude(), location.getLongitude(), true));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Locks on the locator, as shutdown does, so any old listener is removed before the new
        // one becomes pending. Updates are delivered on the main looper's thread.
        synchronized (locator) {
            locator.shutdown();
            locator.pending = listener;
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        }
    }
}
