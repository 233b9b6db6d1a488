package com.welrovan.ioslauncher.lockscreenos.views.overScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import overscroll.OverScrollHelper;

/** A frame around a scrolling view; reports touches down and up to its callback. */
public class OverScrollLayout extends FrameLayout {
    private OverScrollHelper.OverScrollTouchCallback touchCallback;
    private boolean disallowIntercept;

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverScrollTouchCallback(OverScrollHelper.OverScrollTouchCallback callback) {
        touchCallback = callback;
    }

    public void setDisallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchCallback != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchCallback.touchDown();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                touchCallback.touchUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !disallowIntercept && super.onInterceptTouchEvent(ev);
    }
}
