package com.welrovan.ioslauncher.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Compile-only (owned by the search area, issue 4): the search view's members the home screen
 * calls. Delete when the search area's SearchFullScreenDialog lands.
 */
public class SearchFullScreenDialog extends FrameLayout {
    /** 1 dragging open, 2 open, 4 closed. */
    public int state = 4;
    public EditText searchEditText;

    public SearchFullScreenDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEditText = new EditText(context);
    }

    public void animateShow(long duration) {
        state = 2;
    }

    public boolean isDragging() {
        return state == 1;
    }

    public void prepareClose() {
    }

    public void setAdsEnabled(boolean enabled) {
    }

    public void onReload() {
    }

    public void setSearchQuery(String query) {
        searchEditText.setText(query);
    }
}
