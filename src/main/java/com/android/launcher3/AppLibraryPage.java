/*
 * Builds the whole list once, in the constructor: for each entry of CATEGORIES it scans all items,
 * adds a heading before the first match and then rows of at most columns icons. A category with no
 * items gets no heading, and an item whose library is not in CATEGORIES never shows. Nothing is
 * rebuilt afterwards, so a changed item list needs a new page.
 */
package com.android.launcher3;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrovan.ioslauncher.view.TextViewCustom;

import java.util.List;

import app.ads.LauncherUtils;

/**
 * The App Library, the page after the app pages: a scrolling list of the category names
 * (LauncherUtils.getCategoryName of ShortcutInfo.library), each over the icons of its apps.
 */
public class AppLibraryPage extends ScrollView {
    /** The categories in the order the library settings' picker lists them, "Other" last. */
    private static final int[] CATEGORIES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0};

    public AppLibraryPage(Launcher launcher, List<ShortcutInfo> items, int columns, int iconSize) {
        super(launcher);
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        // Padding scales with the icon: at iconSize 96 the sides and bottom get 24 px, and each
        // heading gets 48 px above and 24 px below.
        int padding = iconSize / 4;
        list.setPadding(padding, 0, padding, padding);
        addView(list);
        for (int category : CATEGORIES) {
            // row is reset for each category, so every category starts on a fresh row even when
            // the one before ended half full.
            LinearLayout row = null;
            for (ShortcutInfo info : items) {
                if (info.library != category) continue;
                if (row == null) {
                    TextView heading = new TextViewCustom(launcher);
                    heading.setText(LauncherUtils.getCategoryName(category, launcher));
                    heading.setTextColor(Color.WHITE);
                    heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    heading.setShadowLayer(2, 0, 1, 0x80000000);
                    heading.setPadding(0, padding * 2, 0, padding);
                    list.addView(heading);
                }
                // A new row starts on the first match or once the current row holds columns icons;
                // e.g. with 4 columns, 6 apps fill rows of 4 and 2.
                if (row == null || row.getChildCount() == columns) {
                    row = new LinearLayout(launcher);
                    // A weight sum of columns, with weight 1 and width 0 per icon, gives every
                    // icon 1/columns of the width, so a short last row's icons line up with a full
                    // row's instead of stretching.
                    row.setWeightSum(columns);
                    row.setPadding(0, 0, 0, padding);
                    list.addView(row);
                }
                // the icons of the app pages: a tap starts the app, asking for the passcode of a locked one
                row.addView(launcher.createShortcut(info, iconSize, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
