/*
 * Item info keyed by a package name, with a bitmap slot that stays null until the package icon is
 * assigned.
 */
package com.android.launcher3.model;

import android.graphics.Bitmap;

import com.android.launcher3.ItemInfo;

/** An app package as a whole (the header over its widgets). */
public class PackageItemInfo extends ItemInfo {
    public final String packageName;
    public Bitmap iconBitmap;

    public PackageItemInfo(String packageName) {
        this.packageName = packageName;
    }
}
