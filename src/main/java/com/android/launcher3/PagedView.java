/*
 * Lays out each child as a full-size page, side by side, and shows one at a time by scrolling to
 * page index times width. A drag is intercepted once it passes the touch slop and is more
 * horizontal than vertical. The view follows the finger while it moves and, on release, settles on
 * the neighbouring page when the drag covered a quarter of the width. Subclasses react through
 * onPageSwitched and onOverScrollStart.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/** Pages side by side, one screen wide each; a horizontal swipe moves to the next or previous one. */
public abstract class PagedView extends ViewGroup {

    /** Told about page changes; no callback is required. */
    public interface OnPagedViewListener {
    }

    protected int mCurrentPage;
    /**
     * -1 means no page change is under way.
     */
    protected int mNextPage = -1;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mScrolling;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /** The page a running page change goes to, else the current one. */
    public int getNextPage() {
        return mNextPage != -1 ? mNextPage : mCurrentPage;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public void setCurrentPage(int page) {
        // The page is clamped into range; with no children, min gives -1 and max then gives 0.
        int target = Math.max(0, Math.min(page, getChildCount() - 1));
        mNextPage = -1;
        scrollTo(target * getWidth(), 0);
        // The scroll is always reset but onPageSwitched fires only on a real change, so calling
        // this with the current page just snaps back after a drag.
        if (target != mCurrentPage) {
            mCurrentPage = target;
            onPageSwitched(target);
        }
    }

    /** Called after the current page changed. */
    protected void onPageSwitched(int page) {
    }

    /** A swipe left past the first page. */
    protected void onOverScrollStart() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Scrolling again after layout keeps the current page in view when the width changes.
        scrollTo(mCurrentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Once set, mScrolling stays true until the next down, up or cancel, so the rest
                // of the gesture goes to onTouchEvent.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) mScrolling = true;
                break;
        }
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dx is measured from the down point recorded by onInterceptTouchEvent or by the down case
        // below.
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) (mCurrentPage * getWidth() - dx), 0);
                // Dragging left gives a negative dx, so the view scrolls past the current page's
                // offset and the following page becomes the next one.
                mNextPage = dx < 0 ? mCurrentPage + 1 : mCurrentPage - 1;
                return true;
            case MotionEvent.ACTION_UP:
                // Example: on a 1080 px wide view the threshold is 270 px; a 300 px drag right on
                // page 0 snaps back and reports an overscroll, since there is no previous page.
                int threshold = getWidth() / 4;
                if (dx > threshold && mCurrentPage == 0) {
                    setCurrentPage(0);
                    onOverScrollStart();
                } else {
                    setCurrentPage(dx < -threshold ? mCurrentPage + 1 : dx > threshold ? mCurrentPage - 1 : mCurrentPage);
                }
                mScrolling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setCurrentPage(mCurrentPage);
                mScrolling = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
