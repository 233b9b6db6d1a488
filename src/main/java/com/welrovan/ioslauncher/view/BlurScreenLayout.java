/*
 * Full-screen layer whose background is a small blurred picture of the launcher's wallpaper, or
 * its default bitmap, with a capture of a given view drawn on top. showBlurredView captures the
 * view, updateBackground scales and blurs it on a HandlerThread created in onAttachedToWindow, and
 * the result is set back on the UI thread while the bitmap it replaces is recycled. Hiding the
 * layout clears the background and recycles its bitmap after a short delay.
 */
package com.welrovan.ioslauncher.view;

import app.ads.BitmapProcessor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.InsettableFrameLayout;
import com.android.launcher3.Launcher;

public class BlurScreenLayout extends InsettableFrameLayout {
    public Launcher launcher;
    public HandlerThread blurThread;
    public Handler blurHandler;
    /**
     * Reset to launcher.defaultBitmap on each updateBackground call and read by the blur task as a
     * size source and as the fallback background.
     */
    public Bitmap cachedBitmap = null;
    /**
     * Bound to the constructing thread's looper; it carries only the delayed recycle posted by
     * clearBlurBackground.
     */
    public Handler mainHandler = new Handler();

    public BlurScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts fully transparent; setDim changes alpha only once a background exists.
        setAlpha(0);
        launcher = Launcher.getLauncher(getContext());
    }

    /**
     * Needs both launcher.defaultBitmap and capturedBitmap; otherwise it falls back to the default
     * wallpaper resource when its id is positive. blurHandler exists only after
     * onAttachedToWindow.
     */
    public final void updateBackground(final View targetView, final Bitmap capturedBitmap) {
        cachedBitmap = launcher.defaultBitmap;
        if (cachedBitmap == null || capturedBitmap == null) {

            int defaultWallpaper = launcher.defaultWallpaperResId;
            if (defaultWallpaper > 0) {
                try {
                    // A bitmap of this view's own, since the next blur recycles the one it replaces;
                    // the resource's bitmap is shared with every other user of the resource.
                    setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), defaultWallpaper)));
                } catch (Exception ignored) {
                }
            }
            return;
        }
        // Drops any blur task still queued, so only the latest request runs; a task already
        // running still finishes and posts its result.
        blurHandler.removeCallbacksAndMessages(null);
        blurHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = capturedBitmap;
                    if (bitmap == null) {
                        if (targetView != null) {
                            bitmap = createViewBitmap(targetView);
                        }
                    }

                    // Size comes from the capture, else from the cached bitmap; a zero width or
                    // height ends the task without changing the background.
                    int width = 0;
                    int height = 0;
                    if (bitmap != null) {
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                    } else if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                        width = cachedBitmap.getWidth();
                        height = cachedBitmap.getHeight();
                    }
                    if (height == 0 || width == 0) {
                        return;
                    }

                    // Scaled to 65 px wide with the aspect ratio kept; multiplying before dividing
                    // keeps the integer result close, e.g. 1080×2340 gives 65 × 2340 / 1080 = 140
                    // px high.
                    int scaledWidth = 65;
                    int scaledHeight = 65 * height / width;
                    Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

                    Canvas scaledCanvas = new Canvas(scaledBitmap);
                    Rect targetRect = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());

                    // The background layer is the cached default bitmap when no live wallpaper
                    // bitmap exists; otherwise it is a wallpaper bitmap requested at capture size,
                    // falling back to mWallpaperBitmap itself.
                    if (launcher.mWallpaperBitmap == null || launcher.mWallpaperBitmap.isRecycled()) {
                        scaledCanvas.drawBitmap(cachedBitmap, new Rect(0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight()), targetRect, null);
                    } else {
                        Bitmap background = launcher.getCurrentWallpaperBitmap(width, height);
                        if (background == null) background = launcher.mWallpaperBitmap;
                        if (background == null || background.isRecycled()) {
                            return;
                        }
                        scaledCanvas.drawBitmap(background, new Rect(0, 0, background.getWidth(), background.getHeight()), targetRect, null);
                        // Only a bitmap other than mWallpaperBitmap is recycled; that one remains
                        // in use by the launcher.
                        if (background != launcher.mWallpaperBitmap) {
                            background.recycle();
                        }
                    }

                    // The capture is drawn over the background into the same target rect and then
                    // recycled, so the bitmap passed in is consumed here.
                    if (bitmap != null) {
                        scaledCanvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), targetRect, null);
                        bitmap.recycle();
                    }
                    Bitmap blurredBitmap = BitmapProcessor.blur(scaledBitmap, 1f, 5);

                    final BitmapDrawable blurredBitmapDrawable = new BitmapDrawable(getResources(), blurredBitmap);

                    launcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cancels a recycle still pending from clearBlurBackground before the
                            // new background goes in.
                            mainHandler.removeCallbacksAndMessages(null);
                            Drawable previousDrawable = getBackground();
                            setBackground(blurredBitmapDrawable);

                            if (previousDrawable != null && previousDrawable instanceof BitmapDrawable) {
                                ((BitmapDrawable) previousDrawable).getBitmap().recycle();
                            }
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }


    /**
     * Makes the background transparent at once and recycles the old bitmap 200 ms later, unless it
     * is launcher.defaultBitmap.
     */
    public void clearBlurBackground() {
        try {
            final Drawable background = getBackground();
            setBackgroundColor(Color.TRANSPARENT);
            if (background != null && background instanceof BitmapDrawable) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
                        if (bitmap != null && bitmap != launcher.defaultBitmap) {
                            bitmap.recycle();
                        }
                    }
                }, 200);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Tries three captures in turn and returns null when all fail: drawing the view at its
     * measured size into a new bitmap, copying its drawing cache, then copying the drawing cache
     * of the activity's decor view. The first step lays the view out at 0,0.
     */
    public final Bitmap createViewBitmap(View v) {
        Bitmap bitmap = null;
        try {
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
        } catch (Throwable e) {
            e.getMessage();
            bitmap = null;
        }

        try {
            // Fall back to the view's drawing cache
            if (bitmap == null) {
                // Caching flag, cache background colour and alpha are changed only for the capture
                // and restored below, so the view looks the same afterwards.
                boolean willNotCache = v.willNotCacheDrawing();
                v.setWillNotCacheDrawing(false);

                int color = v.getDrawingCacheBackgroundColor();
                v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
                float alpha = v.getAlpha();
                v.setAlpha(1f);
                // A cache built with a non-transparent background colour is dropped so the rebuild
                // uses the transparent one just set.
                if (color != 0) {
                    v.destroyDrawingCache();
                }
                v.buildDrawingCache();
                Bitmap cacheBitmap = v.getDrawingCache();
                if (cacheBitmap == null) {
                    bitmap = null;
                } else {
                    // Copied before the cache is destroyed so the returned bitmap outlives it.
                    bitmap = Bitmap.createBitmap(cacheBitmap);

                    v.destroyDrawingCache();
                }
                v.setAlpha(alpha);
                v.setWillNotCacheDrawing(willNotCache);
                v.setDrawingCacheBackgroundColor(color);
            }
            if (bitmap != null) {
                return bitmap;
            }

            // Last resort: capture the whole window
            Bitmap result = null;
            // Needs the context to be an Activity; otherwise the cast throws and the catch below
            // leads to a null result.
            v = ((Activity) getContext()).getWindow().getDecorView();
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            result = Bitmap.createBitmap(v.getDrawingCache());

            v.setDrawingCacheEnabled(false);
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Captures on the calling thread and blurs asynchronously; bringToFront lifts this layer above
     * its siblings before the blurred background arrives.
     */
    public void showBlurredView(View view) {
        updateBackground(null, createViewBitmap(view));
        bringToFront();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A previous thread that is still alive is quit first, so a reattach does not leave the
        // old thread running.
        if (blurThread != null && blurThread.isAlive()) {
            blurThread.quitSafely();
        }
        blurThread = new HandlerThread(getClass().getName());
        blurThread.start();
        blurHandler = new Handler(blurThread.getLooper());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // quitSafely lets messages already due finish; blurHandler then points at a dead looper
        // until the next attach, and posts to it are not run.
        if (blurThread != null && blurThread.isAlive()) {
            blurThread.quitSafely();
        }
    }

    public void setDim(float alpha) {
        if (getBackground() != null) {
            setAlpha(alpha);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            clearBlurBackground();
        }
    }
}
