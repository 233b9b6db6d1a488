/*
 * Keeps the latest insets in mInsets and passes the same Rect to each Insettable direct child.
 * Deeper descendants get them only when those children pass them on.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout that hands the system-bar insets on to its Insettable children. */
public class InsettableFrameLayout extends FrameLayout implements Insettable {
    protected final Rect mInsets = new Rect();

    public InsettableFrameLayout(Context context) {
        super(context);
    }

    public InsettableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setInsets(Rect insets) {
        // Copied into mInsets, so later changes to the caller's Rect leave the stored value alone;
        // the children get the caller's own Rect.
        mInsets.set(insets);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Insettable) ((Insettable) child).setInsets(insets);
        }
    }
}
