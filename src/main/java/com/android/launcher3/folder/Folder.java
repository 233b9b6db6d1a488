/*
 * A floating view that reports itself as a folder when asked for its type.
 */
package com.android.launcher3.folder;

import android.content.Context;
import android.util.AttributeSet;

import com.android.launcher3.AbstractFloatingView;

/** An open folder over the home screen. */
public class Folder extends AbstractFloatingView {

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isOfType(int type) {
        // A bitwise test, so a mask that combines several types still matches when it includes
        // TYPE_FOLDER.
        return (type & TYPE_FOLDER) != 0;
    }
}
