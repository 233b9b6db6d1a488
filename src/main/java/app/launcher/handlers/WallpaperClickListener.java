package app.launcher.handlers;

import android.os.AsyncTask;
import android.view.View;

import com.smarttool.iphonelauncher.R;

/**
 * Handles the start button click: looks up the wallpaper checkbox and runs the wallpaper task
 */
public class WallpaperClickListener implements View.OnClickListener {

    public final OnboardingActivity onboarding;

    public WallpaperClickListener(OnboardingActivity onboarding) {
        this.onboarding = onboarding;
    }

    @Override
    public void onClick(View view) {
        // WallpaperLoadTask reads this checkbox field in doInBackground, so it must be assigned
        // before the task is started.
        onboarding.wallpaperCheckbox = onboarding.findViewById(R.id.wallpaperCheckbox);
        OnboardingActivity.WallpaperLoadTask task = onboarding.new WallpaperLoadTask();
        // The thread pool keeps this task from queueing behind other AsyncTasks on the serial
        // executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
