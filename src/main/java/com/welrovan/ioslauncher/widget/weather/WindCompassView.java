/*
 * Draws a wind dial. setWind stores the speed and direction and calls invalidate. onDraw then
 * paints a ring, the speed as a whole number in the centre, and a bar at the rim turned by the
 * direction, all sized from one radius.
 */
package com.welrovan.ioslauncher.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A compass ring with an arrow pointing where the wind comes from, and its speed in the middle. */
public class WindCompassView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double speed;
    private int degrees;

    public WindCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWind(double speed, int degrees) {
        this.speed = speed;
        this.degrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is 90% of the smaller half-side: a 200 by 100 view gives cx 100, cy 50 and r 45.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 20);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 3);
        // The cast truncates, so 12.7 shows as 12.
        canvas.drawText(String.valueOf((int) speed), cx, cy + r / 9, paint);
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        // Unrotated, the bar rises from the rim to 0.55 r above the centre; save and restore keep
        // the rotation to the bar alone.
        canvas.drawRect(cx - r / 30, cy - r, cx + r / 30, cy - r * 0.55f, paint);
        canvas.restore();
    }
}
