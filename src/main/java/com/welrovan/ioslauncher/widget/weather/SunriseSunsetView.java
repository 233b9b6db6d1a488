/*
 * Keeps one clamped progress value and draws from it: a faint upper half-ellipse spanning the
 * view, and a yellow disc placed on that curve at the angle the progress maps to.
 */
package com.welrovan.ioslauncher.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The sun's arc from sunrise (0) to sunset (1), with the sun where the day has got to. */
public class SunriseSunsetView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public SunriseSunsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Before sunrise or after sunset the value leaves 0..1; the sun then rests at the horizon. */
    public void setSunriseSunsetTime(float progress) {
        // NaN becomes 0, and other values are clamped, e.g. -0.2 gives 0 and 1.3 gives 1.
        this.progress = Float.isNaN(progress) ? 0 : Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), pad = h / 6;
        // The oval reaches down to 2h - pad, so its centre sits on the bottom edge. Only its upper
        // half, from y = pad to the bottom, falls inside the view.
        RectF arc = new RectF(pad, pad, w - pad, 2 * h - pad);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pad / 3);
        paint.setColor(0x80FFFFFF);
        canvas.drawArc(arc, 180, 180, false, paint);
        // Progress 0 gives angle π, the left end of the arc. Progress 0.5 gives π/2, the top at y
        // = pad. Progress 1 gives 0, the right end.
        double angle = Math.PI * (1 - progress);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFD54F);
        canvas.drawCircle(arc.centerX() + (float) (Math.cos(angle) * arc.width() / 2),
                arc.centerY() - (float) (Math.sin(angle) * arc.height() / 2), pad, paint);
    }
}
