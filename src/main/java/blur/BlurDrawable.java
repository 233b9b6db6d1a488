/*
 * Caches a blurred copy of launcher.mWallpaperBitmap, remade only when that bitmap object changes.
 * On each draw it copies the horizontal band that matches the view's screen position into its
 * bounds, under a rounded clip. The owner calls updateOffset as the view moves, and a change to
 * radius takes effect on the next draw.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.android.launcher3.Launcher;

import app.ads.BitmapProcessor;

/**
 * Draws, with rounded corners, the blurred part of the launcher's wallpaper that lies behind a
 * view whose top is at the given offset on screen.
 */
public class BlurDrawable extends Drawable {
    public float radius;
    private final Launcher launcher;
    private final boolean enabled;
    private final int blurRadius;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path clip = new Path();
    private Bitmap blurred;
    private Bitmap blurredSource;
    private int offset;

    public BlurDrawable(Launcher launcher, float radius, boolean enabled, int blurRadius) {
        this.launcher = launcher;
        this.radius = radius;
        this.enabled = enabled;
        this.blurRadius = blurRadius;
    }

    public boolean isBlurEnabled() {
        return enabled && launcher != null;
    }

    /** The view's top moved to topOnScreen. */
    public void updateOffset(int topOnScreen) {
        offset = topOnScreen;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn when blur is disabled or there is no launcher, which leaves the area
        // transparent.
        if (!isBlurEnabled()) return;
        Bitmap wallpaper = launcher.mWallpaperBitmap;
        if (wallpaper == null || wallpaper.isRecycled()) return;
        // The bitmaps are compared by identity, so a new wallpaper object triggers one re-blur.
        // The wallpaper is first shrunk to an eighth per side, which makes the blur cheaper and
        // softer.
        if (blurredSource != wallpaper) {
            Bitmap small = Bitmap.createScaledBitmap(wallpaper, Math.max(1, wallpaper.getWidth() / 8), Math.max(1, wallpaper.getHeight() / 8), true);
            blurred = BitmapProcessor.blur(small, 1f, blurRadius);
            blurredSource = wallpaper;
        }
        if (blurred == null) return;
        Rect bounds = getBounds();
        // Maps screen pixels to rows of the blurred bitmap. Example: a 300-row blur on a
        // 2400-pixel screen gives 0.125, so a view at top 800 with height 400 reads rows 100 to
        // 150.
        float scale = (float) blurred.getHeight() / Math.max(1, launcher.getScreenHeight());
        // top is kept inside the bitmap and bottom at least one row below it, so the source rect
        // is never empty.
        int top = Math.max(0, Math.min(blurred.getHeight() - 1, (int) (offset * scale)));
        int bottom = Math.min(blurred.getHeight(), top + Math.max(1, (int) (bounds.height() * scale)));
        clip.reset();
        clip.addRoundRect(new RectF(bounds), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The blur's full width is stretched across the bounds, so the wallpaper has no horizontal
        // offset.
        canvas.drawBitmap(blurred, new Rect(0, top, blurred.getWidth(), bottom), bounds, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
