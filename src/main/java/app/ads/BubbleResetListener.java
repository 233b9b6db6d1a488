/*
 * Performs the same reset as BubbleAnimationListener, setting visibility, scale 1 and alpha 1 on
 * end or cancel, but keeps only the bubble view.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.launcher3.BubbleTextView;

public class BubbleResetListener extends AnimatorListenerAdapter {
public final BubbleTextView  bubbleView;

/**
 * The controller argument is not stored; a null bubble view fails only when the animation ends or
 * is cancelled.
 */
public BubbleResetListener(ExpandedImageController expandedImageController,BubbleTextView bubbleTextView) {
this.bubbleView=bubbleTextView;
}
@Override
public void onAnimationCancel(Animator animation) {
super.onAnimationCancel(animation);
this.bubbleView.setVisibility(View.VISIBLE);
this.bubbleView.setScaleX(1f);
this.bubbleView.setScaleY(1f);
this.bubbleView.setAlpha(1f);
        }

@Override
public void onAnimationEnd(Animator animation) {
super.onAnimationEnd(animation);
this.bubbleView.setVisibility(View.VISIBLE);
this.bubbleView.setScaleX(1f);
this.bubbleView.setScaleY(1f);
this.bubbleView.setAlpha(1f);
        }

@Override
public void onAnimationStart(Animator animation) {
super.onAnimationStart(animation);
        }
        }
