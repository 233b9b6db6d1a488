/*
 * Page indicator dot made of two stacked images, an active dot and an inactive dot, which are
 * found by id once inflation finishes. setSelectedState moves them between states and
 * setDotDrawables swaps their images; both need onFinishInflate to have run first.
 */
package com.welrovan.ioslauncher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smarttool.iphonelauncher.R;

public class PageIndicatorMarker extends FrameLayout {

    public ImageView mActiveDot;
    public ImageView mInactiveDot;

    public PageIndicatorMarker(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Both branches end with the inactive dot opaque and the active dot transparent at half scale.
     * True cancels running animations and jumps there at once, while false animates there over 175
     * ms.
     */
    public void setSelectedState(boolean selected) {
        if (selected) {
            mInactiveDot.animate()
                    .cancel();
            mInactiveDot.setAlpha(1.0f);
            mActiveDot.animate()
                    .cancel();
            mActiveDot.setAlpha(0.0f);
            mActiveDot.setScaleX(0.5f);
            mActiveDot.setScaleY(0.5f);
        } else {
            mInactiveDot.animate()
                    .alpha(1.0f)
                    .setDuration(175)
                    .start();
            mActiveDot.animate()
                    .alpha(0.0f)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setDuration(175)
                    .start();
        }
    }

    public void setDotDrawables(int activeDrawableId, int inactiveDrawableId) {
        Resources res = getResources();
        mActiveDot.setImageDrawable(res.getDrawable(activeDrawableId));
        mInactiveDot.setImageDrawable(res.getDrawable(inactiveDrawableId));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mActiveDot = findViewById(R.id.active);
        mInactiveDot = findViewById(R.id.inactive);
    }

}
