// Stand-in for Play Billing's BillingClientStateListener.
package com.android.billingclient.api;

import f3.h_2;

public interface BillingClientStateListener {
    void onBillingSetupFinished(h_2 billingResult);

    void onBillingServiceDisconnected();
}
