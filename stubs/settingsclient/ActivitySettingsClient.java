package settingsclient;

import android.app.Activity;

import api.ClientApi;
import calls.ApiCall;
import settings.LocationSettingsResult;
import tasks.ResultTask;

/**
 * Stand-in for Play services' SettingsClient: every location-settings check reports the settings
 * as satisfied, at once.
 */
public class ActivitySettingsClient implements ClientApi {
    public final Activity activity;

    public ActivitySettingsClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ResultTask<?> submitCall(int type, ApiCall call) {
        ResultTask<LocationSettingsResult> task = new ResultTask<>();
        task.setResult(new LocationSettingsResult());
        return task;
    }
}
