/*
 * Base class for overlays placed in the launcher's drag layer. Subclasses answer isOfType, and
 * getOpenView walks the drag layer's children to find an open one.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A view shown over the home screen (a folder, say), found by its type. */
public abstract class AbstractFloatingView extends LinearLayout {
    public static final int TYPE_FOLDER = 1;

    public AbstractFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether this view is of one of the types (bits). */
    protected abstract boolean isOfType(int type);

    /** The open floating view of that type in the launcher's drag layer, or null. */
    public static <T extends AbstractFloatingView> T getOpenView(Launcher launcher, int type) {
        ViewGroup dragLayer = launcher.mDragLayer;
        if (dragLayer == null) return null;
        // Walking from the last child down finds the topmost match first, since later children
        // draw over earlier ones.
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof AbstractFloatingView && ((AbstractFloatingView) child).isOfType(type)) {
                // The cast to T is unchecked: the caller must ask for a type whose views really
                // are of class T, or a ClassCastException follows where the result is used.
                return (T) child;
            }
        }
        return null;
    }
}
