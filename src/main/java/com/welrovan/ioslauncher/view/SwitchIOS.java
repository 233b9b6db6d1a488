/*
 * A toggle built from three stacked views: an on background, an off background above it and a
 * thumb on top. A click flips checked, slides the thumb and cross-fades the backgrounds over 300
 * ms. The listener hears the new state only when the fade ends, and further clicks are ignored
 * until then. setChecked applies a state instantly and does not notify the listener.
 */
package com.welrovan.ioslauncher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.smarttool.iphonelauncher.R;

public class SwitchIOS extends RelativeLayout implements View.OnClickListener {
    public boolean checked;
    /**
     * Set on each click and cleared only in the fade-end callbacks, so no click can start a second
     * animation during the 300 ms run.
     */
    public boolean animating = false;
    public SwitchStatusListener statusListener;
    public View thumbView;
    public View offView;
    public View onView;

    public SwitchIOS(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        thumbView = new View(getContext());
        thumbView.setBackgroundResource(R.drawable.ic_thumb_ios_switch);
        offView = new View(getContext());
        offView.setBackgroundResource(R.drawable.ic_ios_switch_off);
        onView = new View(getContext());
        onView.setBackgroundResource(R.drawable.ic_ios_switch_on);
        addView(onView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after onView so it covers it; offView's alpha decides which background shows, and
        // at start both are opaque, so the off look shows.
        addView(offView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        // Thumb width is 6.3% of the screen width, the same value used as the height in
        // onAttachedToWindow, so the thumb is square: 68 px on a 1080 px screen.
        LayoutParams thumbParam = new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 6.3F / 100F), LayoutParams.MATCH_PARENT);
        addView(thumbView, thumbParam);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams != null) {
            int height = (int) (getResources().getDisplayMetrics().widthPixels * 6.3F / 100F);
            // Width keeps a 13.6 to 8.3 ratio to the height: 68 × 13.6 / 8.3 ≈ 111.4, stored as
            // 111 px.
            layoutParams.width = (int) (height * 13.6f/8.3f);
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (animating) {
            return;
        }
        thumbView.clearAnimation();
        onView.clearAnimation();
        offView.clearAnimation();
        checked = !checked;
        animating = true;
        if (checked) {
            // Moving by width minus height puts the square thumb against the right edge: 111 − 68
            // = 43 px.
            thumbView.animate().translationX(getWidth() - getHeight()).setDuration(300).start();
            offView.animate().alpha(0).setDuration(300).start();
            // The end callback sits only on onView's animator; it reports the state and re-enables
            // clicks.
            onView.animate().alpha(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (statusListener != null) {
                        statusListener.onStatusChanged(checked);
                    }
                    animating = false;
                }
            }).start();
        } else {
            thumbView.animate().translationX(0).setDuration(300).start();
            offView.animate().alpha(1).setDuration(300).start();
            onView.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (statusListener != null) {
                        statusListener.onStatusChanged(checked);
                    }
                    animating = false;
                }
            }).start();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the offset because setChecked before the first layout sees a width of 0 and
        // skips the translation.
        if (checked) {
            thumbView.setTranslationX(getWidth() - getHeight());
        }
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
        if (checked) {
            offView.setAlpha(0);
            onView.setAlpha(1);
            // Before layout the width is 0, so the offset is left for onLayout.
            if (getWidth() > 0) {
                thumbView.setTranslationX(getWidth() - getHeight());
            }
        } else {
            offView.setAlpha(1);
            onView.setAlpha(0);
            thumbView.setTranslationX(0);
        }
    }

    public void setStatusResult(SwitchStatusListener listener) {
        statusListener = listener;
    }

    public interface SwitchStatusListener {
        void onStatusChanged(boolean isChecked);
    }
}
