/*
 * Click handler for the permission screen's agree button. On API 23 and later it collects
 * whichever of the media-read, coarse location, fine location, contacts and calendar permissions
 * are not yet granted and requests them together with request code 1. It then calls showOnboarding
 * straight away without waiting for the user's answer, so the wallpaper picker opens while the
 * system dialog may still be on screen.
 */
package app.launcher.handlers;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import app.ads.MediaPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles click on the "Allow permissions" button - requests the missing runtime permissions
 * and then continues the onboarding flow
 */
public class PermissionClickListener implements View.OnClickListener {

    public final OnboardingActivity onboarding;

    public PermissionClickListener(OnboardingActivity onboarding) {
        this.onboarding = onboarding;
    }

    @Override
    public void onClick(View view) {
        Activity activity = onboarding;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, MediaPermission.readImagesPermission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(MediaPermission.readImagesPermission);
            }
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.ACCESS_COARSE_LOCATION");
            }
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
            }
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.READ_CONTACTS");
            }
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.READ_CALENDAR");
            }

            // The request is made only when something is missing; with everything granted no
            // system dialog appears.
            if (permissions.size() > 0) {
                activity.requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
            }
        }
        // Runs on every Android version, so below API 23, where permissions are granted at
        // install, the click just moves the flow on.
        onboarding.showOnboarding();
    }
}
