/*
 * Tutorial overlay that inflates the guideline layout into itself and hands this view to a touch
 * listener on the whole overlay and to a click listener on its OK button.
 */
package com.welrovan.ioslauncher.view;

import app.ads.AppPreferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import ui.GuideOkClickListener;
import ui.TutorialTouchListener;

import com.android.launcher3.InsettableFrameLayout;
import com.smarttool.iphonelauncher.R;

public class HelpView extends InsettableFrameLayout {

    public HelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_guidline, this, true);
        setOnTouchListener(new TutorialTouchListener(this));
        findViewById(R.id.btnGuideOk).setOnClickListener(new GuideOkClickListener(this));
    }

    /**
     * Hides the overlay and stores ShowTutorial as false; apply() saves it asynchronously.
     */
    public void hideTutorial() {
        setVisibility(GONE);
        AppPreferences.getInstance(getContext()).preferences.edit().putBoolean("ShowTutorial", false).apply();
    }
}
