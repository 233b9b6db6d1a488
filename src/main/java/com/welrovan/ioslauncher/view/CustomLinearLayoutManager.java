/*
 * A LinearLayoutManager that adds nothing: context, orientation and the reverse-layout flag pass
 * unchanged to the parent constructor.
 */
package com.welrovan.ioslauncher.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
