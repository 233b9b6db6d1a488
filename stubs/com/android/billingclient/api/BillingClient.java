// Stand-in for Play Billing's BillingClient. Billing is not rebuilt here: this client connects and
// answers unpaid (no purchases, no product details, a purchase flow that buys nothing). Only a
// test's own call (addTestPurchase, addTestProduct) gives it a purchase or products.
// Every answer is posted on the main looper, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import f3.h_2;
import f3.l_2;
import f3.m_2;
import purchases.AckResult;

public class BillingClient {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;
    public static final int SERVICE_DISCONNECTED = -1;

    private static final List<String> ownedTypes = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<ProductDetails> products = new ArrayList<>();
    /** Every flow launched, in order; a flow buys nothing. */
    public static final List<BillingFlowParams> launchedFlows = new ArrayList<>();

    /** Test hook: the store holds this purchase, of product type INAPP or SUBS. */
    public static synchronized void addTestPurchase(String productType, Purchase purchase) {
        ownedTypes.add(productType);
        owned.add(purchase);
    }

    /** Test hook: the store sells this product. */
    public static synchronized void addTestProduct(ProductDetails details) {
        products.add(details);
    }

    /** Test hook: back to an empty, unpaid store. */
    public static synchronized void resetTestStore() {
        ownedTypes.clear();
        owned.clear();
        products.clear();
        launchedFlows.clear();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final m_2 purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(m_2 listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private m_2 listener;

        public Builder setListener(m_2 listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Play Billing's build() throws when no purchases listener is set or pending purchases
         * were not enabled; this stub builds with any listener, null included.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** startConnection. */
    public void c(BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(new h_2(OK, "")));
    }

    public void queryPurchasesAsync(String productType, l_2 listener) {
        List<Purchase> result = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (int i = 0; i < owned.size(); i++) {
                if (ownedTypes.get(i).equals(productType)) {
                    result.add(owned.get(i));
                }
            }
        }
        h_2 answer = ready ? new h_2(OK, "") : new h_2(SERVICE_DISCONNECTED, "Service disconnected.");
        main.post(() -> listener.a(answer, ready ? result : new ArrayList<>()));
    }

    public void queryProductDetailsAsync(List<String> productIds, ProductDetailsResponseListener listener) {
        List<ProductDetails> result = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (ProductDetails details : products) {
                if (productIds.contains(details.getProductId())) {
                    result.add(details);
                }
            }
        }
        h_2 answer = ready ? new h_2(OK, "") : new h_2(SERVICE_DISCONNECTED, "Service disconnected.");
        main.post(() -> listener.onProductDetailsResponse(answer, ready ? result : new ArrayList<>()));
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener listener) {
        int code = ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    try {
                        purchase.c.put("acknowledged", true);
                    } catch (org.json.JSONException ignored) {
                    }
                    code = OK;
                }
            }
        }
        AckResult result = new AckResult(ready ? code : SERVICE_DISCONNECTED);
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * Records the flow. A product already among the purchases answers ITEM_ALREADY_OWNED; otherwise
     * the user is taken to have backed out, so nothing is bought.
     */
    public h_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean alreadyOwned = false;
        synchronized (BillingClient.class) {
            launchedFlows.add(params);
            for (BillingFlowParams.ProductDetailsParams product : params.a) {
                for (Purchase purchase : owned) {
                    alreadyOwned |= purchase.getProducts().contains(product.a.getProductId());
                }
            }
        }
        h_2 answer = alreadyOwned ? new h_2(ITEM_ALREADY_OWNED, "Item already owned.") : new h_2(USER_CANCELED, "User canceled.");
        main.post(() -> purchasesUpdatedListener.a(answer, null));
        // Play Billing answers SERVICE_DISCONNECTED when the client is not ready; this stub
        // returns OK, ready or not.
        return new h_2(OK, "");
    }
}
