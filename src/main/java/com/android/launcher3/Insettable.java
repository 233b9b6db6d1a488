/*
 * InsettableFrameLayout calls setInsets on each direct child that implements this interface.
 */
package com.android.launcher3;

import android.graphics.Rect;

/** A view that keeps clear of the system bars by the insets it is given. */
public interface Insettable {
    void setInsets(Rect insets);
}
