// Stand-in for Play Billing's broadcast receiver holder: keeps what its manager hands it.
package com.android.billingclient.api;

import f3.m_2;

public class BillingBroadcastReceiver {
    public final Object manager;
    public final m_2 listener;
    public final BroadcastCallback callback;
    public final Object logger;

    public BillingBroadcastReceiver(Object manager, m_2 listener, BroadcastCallback callback, Object logger) {
        this.manager = manager;
        this.listener = listener;
        this.callback = callback;
        this.logger = logger;
    }
}
