/*
 * Supplies two pixel operations. prepareWallpaper fits an image to the screen by centre crop and
 * scale, and blur runs a separable box blur on a scaled copy. BlurDrawable feeds blur a downscaled
 * wallpaper, and WallPaperAdapter sends decoded drawables through prepareWallpaper.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Bitmap helpers for wallpapers and blurred backgrounds.
 */
public class BitmapProcessor {
    /** One dp in pixels, -1 until a view has computed it. */
    public static float dpUnit = -1.0f;

    /**
     * Centre-crops the bitmap to the screen's aspect ratio and scales it to the screen's size.
     * A bitmap that already has that size is returned as it is.
     */
    public static Bitmap prepareWallpaper(Context context, Bitmap bitmap) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenW = metrics.widthPixels, screenH = metrics.heightPixels;
        // Zero display metrics or an exact size match return the input unchanged, so the caller
        // can get back the same bitmap it passed in.
        if (screenW <= 0 || screenH <= 0 || (bitmap.getWidth() == screenW && bitmap.getHeight() == screenH)) {
            return bitmap;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cropW = w, cropH = h;
        // The aspect ratios are compared by cross-multiplying in long, avoiding float error and
        // int overflow. Example: a 2000x1000 image on a 1080x2340 screen is wider, so cropW =
        // 1000*1080/2340 = 461 and cropH stays 1000.
        if ((long) w * screenH > (long) h * screenW) {
            cropW = Math.max(1, (int) ((long) h * screenW / screenH));
        } else {
            cropH = Math.max(1, (int) ((long) w * screenH / screenW));
        }
        // The crop is centred by halving the leftover on each axis.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, screenW, screenH, true);
        // createBitmap and createScaledBitmap can return their input when no change is needed.
        // cropped is therefore freed only when it is neither of the other two, and the caller's
        // bitmap is never recycled here.
        if (cropped != bitmap && cropped != scaled) {
            cropped.recycle();
        }
        return scaled;
    }

    /**
     * A box blur of the given radius, run twice, over the bitmap scaled by scale. Returns a new
     * bitmap.
     */
    public static Bitmap blur(Bitmap source, float scale, int radius) {
        // Both sides are at least 1, so a tiny scale still yields a valid bitmap.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        // copy gives a mutable ARGB_8888 bitmap, which setPixels needs and whose channel layout
        // boxBlur assumes.
        Bitmap out = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        // Runs two horizontal-then-vertical rounds. Repeating a box blur gives a smoother,
        // tent-shaped falloff than a single pass.
        for (int pass = 0; pass < 2; pass++) {
            pixels = boxBlur(pixels, w, h, radius, true);
            pixels = boxBlur(pixels, w, h, radius, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with up to r neighbours on each side along rows or columns. It reads
     * from in and writes a new array, so results never feed into later pixels of the same pass.
     * Near the edges the window is cut off and n counts only the pixels inside it: with r = 2, an
     * edge pixel averages 3 values. Alpha is taken with an unsigned shift so opaque pixels do not
     * turn negative.
     */
    static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                // Integer division truncates each channel's average.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
