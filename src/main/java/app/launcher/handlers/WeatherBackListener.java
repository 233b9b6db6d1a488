/*
 * Makes a click on the weather settings screen behave like the back button by calling the
 * activity's onBackPressed.
 */
package app.launcher.handlers;

import android.view.View;

import com.welrovan.ioslauncher.activity.WeatherSettingActivity;

public class WeatherBackListener implements View.OnClickListener {
    private final WeatherSettingActivity activity;

    public WeatherBackListener(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
