/*
 * Plays a short pulse on the stars row of the activity's quit dialog, scaling it from 110% down to
 * full size around its centre.
 */
package app.launcher.handlers;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.welrovan.ioslauncher.activity.MainSettingActivity;
import com.smarttool.iphonelauncher.R;

public class StarsAnimationRunnable implements Runnable {
    public final MainSettingActivity activity;

    public StarsAnimationRunnable(MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ScaleAnimation scaleAnimation =
                new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(600);
        // A repeat count of 1 plays the 600 ms shrink twice, 1200 ms in all. With the default
        // RESTART mode, the second run jumps back to 110% first.
        scaleAnimation.setRepeatCount(1);
        // quitDialog must already have its content set, or findViewById returns null.
        View view = this.activity.quitDialog.findViewById(R.id.stars_layout);
        view.startAnimation(scaleAnimation);
    }
}
