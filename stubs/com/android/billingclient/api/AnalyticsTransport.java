// Stand-in for Play Billing's analytics transport. Billing is not rebuilt: it sends nothing.
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.play_billing.LogMessage;

public class AnalyticsTransport {
    public AnalyticsTransport(Context context) {
    }

    public void send(LogMessage logMessage) {
    }
}
