// Stand-in for KProgressHUD under its obfuscated name: the same class as KProgressHUD.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class e_2 extends KProgressHUD {
    public e_2(Context context) {
        super(context);
    }
}
