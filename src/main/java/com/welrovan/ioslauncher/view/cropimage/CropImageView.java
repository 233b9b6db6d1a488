/*
 * Draws a bitmap scaled to fit inside the view and dims everything outside a centred crop frame.
 * getCropRect works out that frame in bitmap pixels from the current options. Both onDraw and
 * getCroppedImage call it, so the frame drawn on screen and the pixels cut out always match. Each
 * setter invalidates, so the next draw uses the new options or picture.
 */
package com.welrovan.ioslauncher.view.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a picture with a crop frame of the chosen aspect ratio, the largest that fits, centred;
 * {@link #getCroppedImage()} cuts that part out.
 */
public class CropImageView extends View {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private CropImageOptions options = new CropImageOptions();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** The crop frame in the picture's own pixels. */
    public Rect getCropRect() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Without a fixed ratio, the bitmap's own width and height serve as the ratio, so the
        // frame covers the whole picture.
        int ax = options.fixAspectRatio ? options.aspectRatioX : w;
        int ay = options.fixAspectRatio ? options.aspectRatioY : h;
        // This uses integer division. For a 400x300 bitmap at 1:1, cw = min(400, 300*1/1) = 300
        // and ch = min(300, 400*1/1) = 300. That gives left = (400-300)/2 = 50 and top = 0.
        int cw = Math.min(w, h * ax / ay), ch = Math.min(h, w * ay / ax);
        int left = (w - cw) / 2, top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    /** The part of the picture inside the crop frame, or null without a picture. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Rect r = getCropRect();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) return;
        // One uniform scale fits the whole bitmap inside the view, and dx and dy centre it. For
        // example, a 400x300 bitmap in an 800x800 view gets scale min(2, 2.67) = 2, dx 0 and dy
        // (800-600)/2 = 100.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2, dy = (getHeight() - bitmap.getHeight() * scale) / 2;
        RectF shown = new RectF(dx, dy, dx + bitmap.getWidth() * scale, dy + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, shown, paint);
        if (!options.showCropOverlay) return;
        Rect r = getCropRect();
        // Maps the crop rectangle from bitmap pixels to view coordinates with the same scale and
        // offset used for the drawn bitmap.
        RectF crop = new RectF(dx + r.left * scale, dy + r.top * scale, dx + r.right * scale, dy + r.bottom * scale);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four rectangles dim the shown picture around the frame. Full-width bands go above and
        // below, then the left and right pieces go between them, so no area is darkened twice.
        canvas.drawRect(shown.left, shown.top, shown.right, crop.top, paint);
        canvas.drawRect(shown.left, crop.bottom, shown.right, shown.bottom, paint);
        canvas.drawRect(shown.left, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, shown.right, crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawRect(crop, paint);
        // ON_TOUCH draws the same as OFF here. Only ON adds lines at one and two thirds of the
        // frame's width and height.
        if (options.guidelines == Guidelines.ON) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3, y = crop.top + crop.height() * i / 3;
                canvas.drawLine(x, crop.top, x, crop.bottom, paint);
                canvas.drawLine(crop.left, y, crop.right, y, paint);
            }
        }
    }
}
