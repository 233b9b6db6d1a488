package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Compile-only stand-in for the KProgressHUD library (not served), owned by the start area: a
 * dialog with a spinning progress bar. e(style), field f (animation speed), d(dim amount),
 * f() show, b() is showing, a() dismiss.
 */
public class KProgressHUD {
    public int f = 1;
    private final Dialog dialog;
    private float dimAmount;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public KProgressHUD e(int style) {
        return this;
    }

    public KProgressHUD d(float dim) {
        dimAmount = dim;
        return this;
    }

    public KProgressHUD f() {
        dialog.getWindow().setDimAmount(dimAmount);
        dialog.show();
        return this;
    }

    public boolean b() {
        return dialog.isShowing();
    }

    public void a() {
        dialog.dismiss();
    }
}
