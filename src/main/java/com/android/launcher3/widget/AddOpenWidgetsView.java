/*
 * Widget kinds are numbered from 1 in the order of the widget_names string array. The list reads
 * the page's widgets through the click listener's fragment, so nothing is listed until
 * setAddOpenWidgetOnClick supplies a listener. After that, each edit of the search field rebuilds
 * the list through the TextWatcher callbacks. Every row carries its kind number as its tag and
 * sends taps to that one listener.
 */
package com.android.launcher3.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.smarttool.iphonelauncher.R;

import callbacks.AddWidgetClickListener;
import models.WidgetPageItem;

/**
 * The add-widgets sheet of the widget page: the widget kinds not yet on the page, filtered by
 * the search field; a row goes to the click listener, which inserts it. isRunningAnimation is set
 * while the sheet springs back after a drag.
 */
public class AddOpenWidgetsView extends FrameLayout implements TextWatcher {
    public boolean isRunningAnimation;
    public View backgroundView;
    public View contentView;
    public EditText searchText;
    public LinearLayout listView;
    public AddWidgetClickListener clickListener;

    public AddOpenWidgetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.add_widgets_content);
        searchText = findViewById(R.id.add_widgets_search);
        listView = findViewById(R.id.add_widgets_list);
        // Registering here ties every edit of the search field to afterTextChanged.
        searchText.addTextChangedListener(this);
    }

    public View getBackgroundView() {
        return backgroundView;
    }

    public void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    /** The sheet sits at the bottom: its content keeps clear of the bottom inset. */
    public void setInsets(Rect insets) {
        // Bottom padding is a fixed 16sdp plus the bottom inset; for example, 32 px plus a 48 px
        // navigation bar gives 80 px. The other paddings are kept.
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(),
                getResources().getDimensionPixelOffset(R.dimen._16sdp) + insets.bottom);
    }

    public View getContentView() {
        return contentView;
    }

    public void hideKeyboard() {
        searchText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    /** Called each time the sheet opens: the list is rebuilt from the page's current widgets. */
    public void setAddOpenWidgetOnClick(AddWidgetClickListener listener) {
        clickListener = listener;
        bindList();
    }

    public void bindList() {
        // Rows are dropped and reinflated on every call, so no row survives a change of filter.
        listView.removeAllViews();
        // Matching ignores case: the trimmed query and each name are both lower-cased.
        String query = searchText.getText().toString().trim().toLowerCase();
        String[] names = getResources().getStringArray(R.array.widget_names);
        // Kinds run from 1 to names.length, so kind k uses names[k-1]; with three names, kind 2 is
        // the second entry.
        for (int kind = 1; kind <= names.length; kind++) {
            boolean onPage = false;
            // A kind counts as on the page when any WidgetPageItem has that type; the loop keeps
            // scanning after a match.
            for (WidgetPageItem item : clickListener.fragment.widgets) {
                onPage |= item.type == kind;
            }
            if (onPage || !names[kind - 1].toLowerCase().contains(query)) {
                continue;
            }
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_add_widget, listView, false);
            row.setText(names[kind - 1]);
            // The tag carries the kind number to whatever handles the click.
            row.setTag(kind);
            row.setOnClickListener(clickListener);
            listView.addView(row);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Before a listener is set there is no fragment to read, so edits are ignored.
        if (clickListener != null) {
            bindList();
        }
    }
}
