/*
 * Starts at 4 columns and 6 rows; Launcher.bindWorkspace replaces numColumns through
 * WidgetIconUtils.getGridLayout on every bind.
 */
package com.android.launcher3;

import android.content.Context;

/** The home-screen grid: columns and rows of icons on a page. */
public class InvariantDeviceProfile {
    public int numColumns;
    public int numRows;

    public InvariantDeviceProfile(Context context) {
        numColumns = 4;
        numRows = 6;
    }
}
