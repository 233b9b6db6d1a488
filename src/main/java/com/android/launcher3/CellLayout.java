/*
 * Places children on a fixed mCountX by mCountY grid. It keeps its own add-order list, mCells,
 * through onViewAdded and onViewRemoved, so a view's slot does not change when the drawing order
 * does. onMeasure gives every child one cell's width, and onLayout puts child i at column i %
 * mCountX, row i / mCountX.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One page of the home screen, or the dock: its children fill a grid of cells row by row, in the
 * order they were added, whatever order they are drawn in (bringToFront changes only that).
 */
public class CellLayout extends ViewGroup {
    private final int mCountX, mCountY;
    private final ArrayList<View> mCells = new ArrayList<>();

    public CellLayout(Context context, int countX, int countY) {
        super(context);
        mCountX = countX;
        mCountY = countY;
    }

    /** The dock, from the layout: one row of {@link Launcher#HOTSEAT_COUNT} cells. */
    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCountX = Launcher.HOTSEAT_COUNT;
        mCountY = 1;
    }

    @Override
    public void onViewAdded(View child) {
        mCells.add(child);
    }

    @Override
    public void onViewRemoved(View child) {
        mCells.remove(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: 1000 px wide with no padding and 6 columns gives
        // 166 px cells and leaves 4 px unused at the right.
        int cellW = (width - getPaddingLeft() - getPaddingRight()) / mCountX;
        int cellH = (height - getPaddingTop() - getPaddingBottom()) / mCountY;
        // wrap_content (the dock): a row as tall as its icons
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH, exact ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
            rowH = Math.max(rowH, getChildAt(i).getMeasuredHeight());
        }
        // Outside EXACTLY mode the height is the tallest child times mCountY plus vertical
        // padding; e.g. 120 px icons in one row with 10 px above and below give 140.
        setMeasuredDimension(width, exact ? height : rowH * mCountY + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < mCells.size(); i++) {
            View child = mCells.get(i);
            // Each child's measured size is the step, so the horizontal step is always cellW; with
            // 4 columns the sixth child sits at paddingLeft + cellW in the second row. Children
            // beyond mCountX * mCountY fall below the last row.
            int x = getPaddingLeft() + (i % mCountX) * child.getMeasuredWidth();
            int y = getPaddingTop() + (i / mCountX) * child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
