/*
 * Text view that takes its typeface from a custom XML attribute and fades in or out whenever its
 * visibility changes. The constructor loads a font from the app assets, then builds two 150 ms
 * alpha animators that setVisibility starts and cancels against each other.
 */
package com.welrovan.ioslauncher.view.passcode;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.smarttool.iphonelauncher.R;

public class TextViewCustomFont extends AppCompatTextView {
    public ObjectAnimator fadeIn;
    public ObjectAnimator fadeOut;

    public TextViewCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        AssetManager assets = context.getAssets();

        try {
            if (attrs != null) {
                TypedArray array = context.obtainStyledAttributes(attrs,
                        new int[]{
                                R.attr.customTextFont
                        });
                // A value of 0, which is also the default when the attribute is unset, keeps the
                // inherited typeface; 1 selects the light asset and 2 the ultralight one.
                int mode = array.getInteger(0, 0);

                if (mode != 0) {
                    String fontName = null;
                    if (mode == 1) {
                        fontName = "fonts/SFProTextLight.otf";
                    } else if (mode == 2) {
                        fontName = "fonts/SFProTextUltralight.otf";
                    }
                    Typeface typeface = Typeface.createFromAsset(assets, fontName);
                    setTypeface(typeface);
                }
                array.recycle();
            } else {
                // With null attributes the medium weight is used.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextMedium.otf");
                setTypeface(typeface);
            }
        } catch (Exception e) {
            Log.d("rowan", "load font fail:" + e.toString());
        }
        fadeIn = ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f, 1.0f);
        fadeOut = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0.0f);
        fadeIn.setDuration(150);
        fadeOut.setDuration(150);
    }

    @Override
    public void setVisibility(int visibility) {
        // An animation runs only on a real change. The opposite animator is cancelled first so the
        // two never drive alpha at the same time, and the enabled state follows visibility.
        if (getVisibility() != visibility) {
            ObjectAnimator anim;
            if (visibility == View.VISIBLE) {
                setEnabled(true);
                fadeOut.cancel();
                anim = fadeIn;
            } else {
                setEnabled(false);
                fadeIn.cancel();
                anim = fadeOut;
            }
            anim.start();
        }
        super.setVisibility(visibility);
    }
}
