/*
 * Renders drawables into square ARGB bitmaps sized by the launcher_icon_size dimension, inset by a
 * scale factor. When the icon belongs to another user, the platform work-profile badge is added.
 * createBadgedIconBitmap builds on createIconBitmap and may call it a second time to flatten the
 * badged result.
 */
package com.android.launcher3.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

import com.smarttool.iphonelauncher.R;

/** Draws app icons into bitmaps of the launcher's icon size. */
public class LauncherIcons {

    /** The drawable drawn at scale (1 = full size) in the middle of an icon-sized bitmap. */
    public static Bitmap createIconBitmap(Drawable icon, Context context, float scale) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.launcher_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A null drawable still yields a blank, transparent bitmap of icon size, never null.
        if (icon == null) return bitmap;
        // Example: size 100 and scale 0.9 give an inset of round(100 × 0.1 / 2) = 5, so the
        // drawable covers 5..95 on each axis.
        int inset = Math.round(size * (1 - scale) / 2);
        // The bounds are copied and restored afterwards, so the caller's drawable keeps its own
        // bounds after being drawn here.
        android.graphics.Rect oldBounds = new android.graphics.Rect(icon.getBounds());
        icon.setBounds(inset, inset, size - inset, size - inset);
        icon.draw(new Canvas(bitmap));
        icon.setBounds(oldBounds);
        return bitmap;
    }

    /**
     * Like createIconBitmap, with the work-profile badge for another user. A themed icon
     * (themed = true) fills the whole square; a package icon is drawn a little smaller.
     */
    public static Bitmap createBadgedIconBitmap(Drawable icon, UserHandle user, Context context, boolean themed) {
        Bitmap bitmap = createIconBitmap(icon, context, themed ? 1f : 0.9f);
        // Icons of the current user, and a null user, skip the badge.
        if (user != null && !Process.myUserHandle().equals(user)) {
            // The package manager badges a drawable wrapping the unbadged bitmap. A BitmapDrawable
            // result is used as it is; any other drawable is redrawn at full scale.
            Drawable badged = context.getPackageManager().getUserBadgedIcon(new BitmapDrawable(context.getResources(), bitmap), user);
            if (badged instanceof BitmapDrawable) return ((BitmapDrawable) badged).getBitmap();
            return createIconBitmap(badged, context, 1f);
        }
        return bitmap;
    }
}
