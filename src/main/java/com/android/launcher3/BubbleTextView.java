/*
 * A single-line white TextView whose top compound drawable is the app's icon.
 * applyFromShortcutInfo fills in the icon, title and tag from a ShortcutInfo, and click handlers
 * read the item back from that tag.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** An app icon with its title under it; its tag is the ShortcutInfo it shows. */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setShadowLayer(2, 0, 1, 0x80000000);
    }

    /** Shows the shortcut's icon at iconSize px (titles hidden when showTitle is false). */
    public void applyFromShortcutInfo(ShortcutInfo info, int iconSize, boolean showTitle) {
        // setCompoundDrawables draws a drawable at exactly the bounds it is given, so the bounds
        // must be set first or the icon would have no size.
        Drawable icon = new BitmapDrawable(getResources(), info.iconBitmap);
        icon.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(null, icon, null, null);
        // The gap between icon and title is a twelfth of the icon, e.g. 8 px at 96 px.
        setCompoundDrawablePadding(iconSize / 12);
        setText(showTitle ? info.title : null);
        // The content description keeps the title even when the text is hidden, so accessibility
        // still announces the app.
        setContentDescription(info.title);
        setTag(info);
    }
}
