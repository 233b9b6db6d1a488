/*
 * Puts two kinds of addable item under one ComponentKey: a widget provider, whose label and span
 * come from the provider, or a shortcut-making activity, which always takes one cell. In each
 * constructor, one of widgetInfo and activityInfo is set and the other is null.
 */
package com.android.launcher3.model;

import android.content.pm.PackageManager;

import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.compat.ShortcutConfigActivityInfo;
import com.android.launcher3.util.ComponentKey;

/** An app widget or a shortcut-making activity that can be added to the home screen. */
public class WidgetItem extends ComponentKey {
    public final LauncherAppWidgetProviderInfo widgetInfo;
    public final ShortcutConfigActivityInfo activityInfo;
    public final String label;
    public final int spanX, spanY;

    public WidgetItem(LauncherAppWidgetProviderInfo info, PackageManager pm, InvariantDeviceProfile idp) {
        super(info.provider, info.getProfile());
        widgetInfo = info;
        activityInfo = null;
        label = info.loadLabel(pm);
        // Spans are clamped to the grid, so a 5x2 widget on a 4-column grid becomes 4x2.
        spanX = Math.min(info.spanX, idp.numColumns);
        spanY = Math.min(info.spanY, idp.numRows);
    }

    public WidgetItem(ShortcutConfigActivityInfo info) {
        super(info.getComponent(), info.getUser());
        widgetInfo = null;
        activityInfo = info;
        // The label is the activity's short class name, not a label loaded from the package
        // manager.
        label = info.getComponent().getShortClassName();
        spanX = spanY = 1;
    }
}
