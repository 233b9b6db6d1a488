/*
 * Holds what a location lookup shares: the application context, its LocationManager, a
 * single-thread executor and the one pending update listener. CityLookupTask reads these fields.
 * shutdown, synchronized on this object, is the only place a pending listener is unregistered.
 */
package app.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Finds where the device is, through Android's LocationManager, for the weather views and widgets.
 * CityLookupTask runs on executor; shutdown() and release() stop a pending location request and
 * leave the executor usable, so a view that is attached again can look up again.
 */
public class GpsCityLocator {
    public interface FetchCallback {
        /** isCurrent: true for a fix while location is on, false for an older one while it is off. */
        void success(Double latitude, Double longitude, boolean isCurrent);
    }

    public final Context context;
    public final LocationManager locationManager;
    /**
     * Runs at most one thread, created on demand and ended after 30 idle seconds. The queue is
     * unbounded, so tasks run one after another. Daemon threads do not keep the process alive.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread thread = new Thread(r, "GpsCityLocator");
                thread.setDaemon(true);
                return thread;
            });
    /**
     * The listener of the current request, or null. CityLookupTask sets it while holding this
     * object's lock.
     */
    LocationListener pending;

    public GpsCityLocator(Context context) {
        // The application context is preferred, so the locator does not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void shutdown() {
        if (pending != null && locationManager != null) locationManager.removeUpdates(pending);
        pending = null;
    }

    public void release() {
        shutdown();
    }
}
