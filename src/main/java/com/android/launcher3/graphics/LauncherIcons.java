package com.android.launcher3.graphics;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

/** Draws icon drawables into launcher-sized bitmaps. */
public class LauncherIcons {

    /** The icon at launcher size, badged for a work profile. */
    public static Bitmap createBadgedIconBitmap(Drawable icon, UserHandle user, Context context, boolean themed) {
        Bitmap bitmap = createIconBitmap(icon, context, 1f);
        if (user != null && !Process.myUserHandle().equals(user)) {
            Drawable badged = context.getPackageManager().getUserBadgedIcon(new BitmapDrawable(context.getResources(), bitmap), user);
            if (badged instanceof BitmapDrawable) {
                return ((BitmapDrawable) badged).getBitmap();
            }
            bitmap = createIconBitmap(badged, context, 1f);
        }
        return bitmap;
    }

    /** The drawable scaled into a square bitmap of the launcher icon size. */
    public static Bitmap createIconBitmap(Drawable icon, Context context, float scale) {
        int size = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconSize();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int inset = Math.round(size * (1 - scale) / 2);
        icon.setBounds(inset, inset, size - inset, size - inset);
        icon.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }
}
