package app.launcher.handlers;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Utility class to reduce boilerplate when setting an image resource
 * on an ImageView and finding a sibling view in the same layout
 */
public final class ImageViewHelper {

    /**
     * Sets the image resource on the ImageView, then finds and returns
     * a view by id from the root view hierarchy
     */
    public static View setImageAndFind(
            AppCompatImageView imageView, int drawableRes, View contextView, int targetViewId) {
        imageView.setImageResource(drawableRes);
        // Searches from the root, so the target may be anywhere in the window rather than only
        // under contextView. Returns null when no view has that id.
        return contextView.getRootView().findViewById(targetViewId);
    }
}
