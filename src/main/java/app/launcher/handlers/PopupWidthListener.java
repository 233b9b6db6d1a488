/*
 * Limits a view to the max_width_popup dimension on its first pre-draw pass, when its measured
 * width is known; a view at or below that width keeps its size.
 */
package app.launcher.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.welrovan.ioslauncher.activity.LibrarySettingActivity;
import com.smarttool.iphonelauncher.R;

/**
 * Limits the popup width to a maximum value before it is drawn
 */
public class PopupWidthListener implements ViewTreeObserver.OnPreDrawListener {

    public final LibrarySettingActivity activity;
    public final View view;

    public PopupWidthListener(LibrarySettingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this a one-time check, so the layout pass started by
        // setLayoutParams does not run it again.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        int maxWidth = activity.getResources().getDimensionPixelOffset(R.dimen.max_width_popup);
        int width = view.getWidth();
        if (width > maxWidth) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = maxWidth;
                view.setLayoutParams(layoutParams);
            }
        }
        // Returning false cancels this frame, so drawing is redone with the updated layout.
        return false;
    }
}
