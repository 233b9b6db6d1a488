// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

import purchases.AckResult;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(AckResult result);
}
