package com.welrovan.ioslauncher.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

import com.android.launcher3.InsettableFrameLayout;
import com.android.launcher3.Launcher;

import adapters.WidgetListAdapter;

/**
 * Compile-only (owned by the widget page area, issue 5): the members the home screen calls.
 * Delete when the first commit's FragmentWidget compiles.
 */
public class FragmentWidget extends InsettableFrameLayout {
    private boolean placeholders;
    // Members ActionClickListener uses (compile-only, added by weather).
    public Launcher launcher;
    public View addButton, doneButton, wallpaperButton;
    public WidgetListAdapter adapter;

    public FragmentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean hasPlaceholder() {
        return placeholders;
    }

    public void updatePlaceholders(boolean show) {
        placeholders = show;
    }

    public static void styleBackground(DarkenRoundedBackgroundFrameLayout back, float alpha) {
        back.setAlphaBackground(alpha);
    }

    public static void styleBackgroundAdaptive(DarkenRoundedBackgroundFrameLayout back, float alpha, float darkAlpha) {
        back.setAlphaBackground(alpha);
    }
}
