/*
 * Copies a platform AppWidgetProviderInfo into the launcher subclass through a Parcel, then works
 * out its default and minimum cell spans from the pixel sizes and the display density.
 */
package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Parcel;

/** An app-widget provider with its size in home-screen cells. */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
    public int spanX, spanY, minSpanX, minSpanY;

    private LauncherAppWidgetProviderInfo(Parcel in) {
        super(in);
    }

    public static LauncherAppWidgetProviderInfo fromProviderInfo(Context context, AppWidgetProviderInfo info) {
        Parcel parcel = Parcel.obtain();
        // Writing, rewinding to position 0 and reading back copies every field the platform
        // parcels; without the rewind the constructor would read from the end.
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LauncherAppWidgetProviderInfo result = new LauncherAppWidgetProviderInfo(parcel);
        parcel.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        result.spanX = cells(result.minWidth, density);
        result.spanY = cells(result.minHeight, density);
        // A resize size of zero or less means the widget can't shrink, so the minimum span equals
        // the default one; otherwise the minimum is capped at spanX.
        result.minSpanX = result.minResizeWidth > 0 ? Math.min(result.spanX, cells(result.minResizeWidth, density)) : result.spanX;
        result.minSpanY = result.minResizeHeight > 0 ? Math.min(result.spanY, cells(result.minResizeHeight, density)) : result.spanY;
        return result;
    }

    /** Android's widget sizing rule: n cells take 70 * n - 30 dp. */
    private static int cells(int px, float density) {
        // Example: 250 px at density 2.5 is 100 dp, and (100 + 30) / 70 = 1.86, which rounds up to
        // 2 cells; the result is never below 1.
        return Math.max(1, (int) Math.ceil((px / density + 30) / 70f));
    }
}
