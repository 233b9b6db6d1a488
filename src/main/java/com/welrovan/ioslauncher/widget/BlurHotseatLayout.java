/*
 * Container that clips itself and its children to a rounded rectangle and, when
 * WidgetIconUtils.isOreoOrNewer returns true, paints a BlurDrawable background. One radius is kept
 * in step across the clip path, the blur drawable and a DarkenRoundedBackgroundFrameLayout child
 * with id background. That child is styled for dark or light mode when the view is attached, and
 * after a changed layout the on-screen top is passed to the blur drawable.
 */
package com.welrovan.ioslauncher.widget;

import app.ads.WidgetIconUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import blur.BlurDrawable;

import com.android.launcher3.Launcher;
import com.smarttool.iphonelauncher.R;

public class BlurHotseatLayout extends RelativeLayout {
    public BlurDrawable blurDrawable;
    public Path clipPath = new Path();
    public RectF bounds = new RectF();
    public DarkenRoundedBackgroundFrameLayout backgroundLayout;
    /**
     * Last top sent to the blur drawable; it starts at 0, so a view whose first top is 0 sends no
     * update.
     */
    public int lastTop = 0;
    /**
     * Reused buffer that getLocationOnScreen fills with x at index 0 and y at index 1.
     */
    public int [] location = new int[2];
    public float backgroundAlpha = 0.4f;
    public Launcher launcher;
    public float radius;

    public BlurHotseatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(getContext());
        radius = getResources().getDimensionPixelOffset(R.dimen._15sdp);
        // Otherwise blurDrawable stays null, which turns off every blur path below.
        if(WidgetIconUtils.isOreoOrNewer()){
            blurDrawable = new BlurDrawable(Launcher.getLauncher(getContext()), radius, true, 3);
            setBackground(blurDrawable);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The clip path picks up the new radius on the next draw; the child and the drawable get
        // it here.
        View back = findViewById(R.id.background);
        if (back != null && back instanceof DarkenRoundedBackgroundFrameLayout) {
            DarkenRoundedBackgroundFrameLayout backRound = (DarkenRoundedBackgroundFrameLayout) back;
            backRound.setRadius(radius);
        }
        if (blurDrawable != null) {
            blurDrawable.radius = radius;
            blurDrawable.invalidateSelf();
        }
    }

    // Passes the on-screen top of this view to the blur drawable when it moved and is still visible.
    public void updateBlurOffset() {
        if (blurDrawable != null && blurDrawable.isBlurEnabled()) {
            getLocationOnScreen(location);
            // With a 200 px tall view, a top of -150 passes because 50 px are still on screen. A
            // top of -250, a top below the screen height or an unchanged top is ignored.
            if (lastTop != location[1]
                    && location[1] <= launcher.getScreenHeight()
                    && getHeight() + location[1] > 0) {
                lastTop = location[1];
                blurDrawable.updateOffset(lastTop);
            }
        }
    }
    @Override
    public void draw(Canvas canvas) {
        bounds.set(0,0,getWidth(),getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View back = findViewById(R.id.background);
        if (back != null && back instanceof DarkenRoundedBackgroundFrameLayout) {
            backgroundLayout = (DarkenRoundedBackgroundFrameLayout) back;
            // The child's plain background is cleared so that only the rounded fill it draws
            // itself shows.
            back.setBackgroundColor(Color.TRANSPARENT);
            if (WidgetIconUtils.isOreoOrNewer()) {
                // The adaptive call gives dark mode 0.25 alpha, while the other call fixes it at
                // 0.3; light mode uses 0.4 either way.
                FragmentWidget.styleBackgroundAdaptive(backgroundLayout, backgroundAlpha, 0.25f);
            } else {
                FragmentWidget.styleBackground(backgroundLayout, backgroundAlpha);
            }
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (blurDrawable != null) {
            // Offsets are refreshed only when the bounds changed, and any error is swallowed so
            // that layout is not interrupted.
            boolean isBlurHotSeat = changed && blurDrawable.isBlurEnabled();
            if (isBlurHotSeat) {
                try {
                    updateBlurOffset();
                } catch (Throwable e) {
                    e.getMessage();
                }
            }
        }
    }
}
