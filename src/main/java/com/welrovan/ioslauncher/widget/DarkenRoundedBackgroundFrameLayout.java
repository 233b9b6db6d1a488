/*
 * Layout that paints a rounded rectangle of one color and alpha behind its children. The color and
 * alpha come from XML attributes and can be replaced through the setters, which other widgets use
 * to switch between dark and light styling.
 */
package com.welrovan.ioslauncher.widget;

import app.ads.BitmapProcessor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.smarttool.iphonelauncher.R;

public class DarkenRoundedBackgroundFrameLayout extends RelativeLayout {

    public float radius;
    public float alpha = 1.0f;
    /**
     * TypedArray reads below use positions in this array: 0 for the alpha, 1 for the color.
     */
    public static final int[] ATTRS = new int[]{
            R.attr.background_alpha,
            R.attr.round_back_color,
            R.attr.round_number,
            R.attr.round_type
    };
    public int backColor;
    public Paint backPaint;
    public Paint fillPaint;
    public float unitPx = 0;


    public DarkenRoundedBackgroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ATTRS);
        backColor = ta.getColor(1, Color.WHITE);
        alpha = ta.getFloat(0, 1);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setAntiAlias(true);
        ta.recycle();
        radius = getResources().getDimensionPixelOffset(R.dimen._15sdp);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backPaint.setColor(backColor);
        // Alpha is set after the color because setColor also replaces the paint's alpha. The 0 to
        // 1 float is scaled to 0 to 255, so 0.4 becomes 102.
        backPaint.setAlpha((int)(alpha * 0xff));
        if(unitPx ==0){
            // One dp in pixels, computed once and cached in a shared static.
            float dp = BitmapProcessor.dpUnit;
            // A value of -1 in the shared field means it has not been computed yet.
            if (dp == -1.0f) {
                dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
                BitmapProcessor.dpUnit = dp;
            }
            unitPx = dp;
        }
        // Drawn in onDraw, which runs before the children are drawn, so the fill sits underneath
        // them.
        canvas.drawRoundRect(0,0, getWidth(), getHeight(), radius, radius, backPaint);
    }

    /**
     * The setters only store the value, which takes effect the next time the view is drawn.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setAlphaBackground(float value) {

        this.alpha = value;
    }

    public void setBackGroundColor(int value){
        this.backColor = value;
    }

}
