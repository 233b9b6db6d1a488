/*
 * Holds the launcher's expanded image view and its expand and collapse animators, plus static
 * animation settings shared by all instances. Construction looks the view up, so the launcher's
 * layout must already contain expanded_image_anim.
 */
package app.ads;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.android.launcher3.Launcher;
import com.smarttool.iphonelauncher.R;

public class ExpandedImageController{
    public static Boolean openCloseAnimEnabled = WidgetIconUtils.supportsOreoFeatures();
    public static int expandedWidth = 386;
    public static int expandedHeight = 386;
    public static float animStiffness = 4f;
    public static float animDamping = 4f;

    public ObjectAnimator expandAnimator;
    public ObjectAnimator collapseAnimator;

    public ImageView expandedImage;
    public boolean isExpanded = false;
    public Launcher launcher;

    public ExpandedImageController(Launcher launcher) {
        this.launcher = launcher;
        this.expandedImage = launcher.findViewById(R.id.expanded_image_anim);
         loadAnimationSetting();
    }


    public void hideExpandedImage() {
        // A running collapse is cancelled first so its listeners fire before the view is hidden;
        // the animator may still be null here.
        if (this.collapseAnimator != null && this.collapseAnimator.isRunning()) {
            this.collapseAnimator.cancel();
        }
        this.expandedImage.setVisibility(View.GONE);
    }

    public void loadAnimationSetting() {
        // Static, so every new controller overwrites it for all readers: it is on only when the
        // platform check passes and the OPEN_CLOSE_ANIMATION setting, defaulting to true, is set.
        openCloseAnimEnabled = WidgetIconUtils.supportsOreoFeatures() && WidgetIconUtils.getWidgetBoolean(this.launcher, "OPEN_CLOSE_ANIMATION", true);
    }
}
