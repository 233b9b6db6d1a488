/*
 * Adds an elastic pull to a scrolling child. onInterceptTouchEvent records the press and takes
 * over a vertical drag only once it passes the touch slop in a direction the first child can no
 * longer scroll. onTouchEvent then moves the child with the finger at half speed and animates it
 * back to rest. downY is shared by both and is set only on the press seen during interception.
 */
package com.welrovan.ioslauncher.lockscreenos.views.overScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Bounces its content: a vertical drag past the end of the scrollable child moves it by half the
 * drag, and it springs back on release. setDisallowInterceptTouchEvent(true) keeps it out of the
 * gesture.
 */
public class OverScrollLayout extends FrameLayout {
    public boolean disallowIntercept;
    public float downY;
    public final int touchSlop;

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDisallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View child = getChildAt(0);
        if (disallowIntercept || child == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A positive dy is a downward drag and is checked against scrolling up, so pulling
            // down at the top, for example, is taken over.
            float dy = event.getY() - downY;
            // Taken only where the content cannot scroll any further that way.
            return Math.abs(dy) > touchSlop && !child.canScrollVertically(dy > 0 ? -1 : 1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Half the distance from the press: a 120 px pull moves the child 60 px.
            child.setTranslationY((event.getY() - downY) / 2);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            child.animate().translationY(0).setDuration(300).start();
        }
        return true;
    }
}
