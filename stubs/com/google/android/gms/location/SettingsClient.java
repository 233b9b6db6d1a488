package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' SettingsClient: a location-settings check answers at once from
 * LocationManager's providers. With one of them (besides the passive one) enabled the settings are
 * satisfied; with none, the answer is "resolution required" (status 6), whose resolution opens
 * the system's location settings.
 */
public class SettingsClient implements GoogleApi {
    public final Activity activity;

    public SettingsClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores type and call, so the request's priorities and needBle count for nothing, while Play
     * services checks them against the device and answers later.
     */
    @Override
    public Task<?> submitCall(int type, TaskApiCall call) {
        Task<LocationSettingsResponse> task = new Task<>();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                task.setResult(new LocationSettingsResponse());
                return task;
            }
        }
        PendingIntent resolution = PendingIntent.getActivity(activity, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        task.setException(new ResolvableApiException(new Status(6, resolution)));
        return task;
    }
}
