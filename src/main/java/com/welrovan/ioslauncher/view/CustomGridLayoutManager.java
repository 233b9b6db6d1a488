/*
 * A GridLayoutManager that adds nothing: the context and column count pass straight to the parent
 * constructor.
 */
package com.welrovan.ioslauncher.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
