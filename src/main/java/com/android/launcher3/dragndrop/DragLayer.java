/*
 * Adds only a public field to InsettableFrameLayout; the constructor forwards the inflation
 * attributes so the view can be created from XML.
 */
package com.android.launcher3.dragndrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.InsettableFrameLayout;

/** The root of the home screen, over which floating views and frames are shown. */
public class DragLayer extends InsettableFrameLayout {
    /** The widget resize frame while one is shown, else null. */
    public View mCurrentResizeFrame;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
