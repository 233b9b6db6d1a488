package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for mmin18's RealtimeBlurView (not served): instead of blurring what lies behind it,
 * it draws a translucent white veil over it.
 */
public class RealtimeBlurView extends View {
    /**
     * Fixed here; the library reads its overlay colour from layout attributes.
     */
    private final int overlayColor = 0x66FFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(overlayColor);
    }
}
