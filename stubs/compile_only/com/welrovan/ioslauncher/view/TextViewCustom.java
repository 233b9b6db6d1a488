package com.welrovan.ioslauncher.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Compile-only (owned by the settings area): the first commit's TextViewCustom without its font.
 * Delete when that file compiles.
 */
public class TextViewCustom extends AppCompatTextView {
    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
