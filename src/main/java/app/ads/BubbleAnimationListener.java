/*
 * Restores a BubbleTextView to its resting look (visible, unscaled and fully opaque) whenever the
 * animation it listens to ends or is cancelled, so an interrupted animation does not leave the
 * icon hidden, shrunk or faded.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.launcher3.BubbleTextView;

import java.util.Objects;

public class BubbleAnimationListener extends AnimatorListenerAdapter {
    public final ExpandedImageController controller;
    public final BubbleTextView bubbleView;

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Throws NullPointerException if the listener was built without a controller, before the
        // view is touched.
        Objects.requireNonNull(controller);
        bubbleView.setVisibility(View.VISIBLE);
        bubbleView.setScaleX(1f);
        bubbleView.setScaleY(1f);
        bubbleView.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Objects.requireNonNull(controller);
        bubbleView.setVisibility(View.VISIBLE);
        bubbleView.setScaleX(1f);
        bubbleView.setScaleY(1f);
        bubbleView.setAlpha(1f);
    }

    public BubbleAnimationListener(ExpandedImageController expandedImageController, BubbleTextView bubbleTextView) {
        this.controller = expandedImageController;
        this.bubbleView = bubbleTextView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
