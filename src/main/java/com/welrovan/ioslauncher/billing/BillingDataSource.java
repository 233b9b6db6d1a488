package com.welrovan.ioslauncher.billing;

import android.content.Context;

/**
 * Compile-only (owned by the billing area): the call SplashActivity makes.
 */
public class BillingDataSource {
    public static void initialize(Context context) {
    }
}
