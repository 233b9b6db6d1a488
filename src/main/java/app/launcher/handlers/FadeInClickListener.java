/*
 * Click handler that fades the activity's animatedView to full opacity over 286 ms with an
 * accelerating curve, so each click animates from whatever alpha the view has at that moment.
 */
package app.launcher.handlers;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.welrovan.ioslauncher.activity.LockAppsActivity;

/**
 * Fades in the activity's animated view when clicked
 */
public class FadeInClickListener implements View.OnClickListener {

    public final LockAppsActivity activity;

    public FadeInClickListener(LockAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.animatedView.animate().alpha(1f).setDuration(286L).setInterpolator(new AccelerateInterpolator()).start();
    }
}
