/*
 * A text view that loads its typeface from an asset font file. The attribute constructor picks the
 * file from the customTextFont value: 0 gives medium, 1 light, 2 ultralight, and anything else
 * medium. The one-argument constructor always uses the medium file. Each new view loads the font
 * from assets again.
 */
package com.welrovan.ioslauncher.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.smarttool.iphonelauncher.R;

public class TextViewCustom extends AppCompatTextView {

    public TextViewCustom(Context context) {
        super(context, null);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextMedium.otf");
        setTypeface(myTypeface);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Typeface myTypeface;
        String fontPath = "fonts/SFProTextMedium.otf";
        if (attrs != null) {
            // Reading index 0 with a default of 0 means that a missing attribute gives the medium
            // font; recycle releases the array once its value has been read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.customTextFont});
            switch (a.getInt(0, 0)) {
                case 0:
                    fontPath = "fonts/SFProTextMedium.otf";
                    break;
                case 1:
                    fontPath = "fonts/SFProTextLight.otf";
                    break;
                case 2:
                    fontPath = "fonts/SFProTextUltralight.otf";
                    break;
                default:
                    fontPath = "fonts/SFProTextMedium.otf";
                    break;
            }
            a.recycle();
        }
        AssetManager manager = context.getAssets();
        myTypeface = Typeface.createFromAsset(manager, fontPath);
        setTypeface(myTypeface);
    }
}
