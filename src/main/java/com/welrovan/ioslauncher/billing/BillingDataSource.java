package com.welrovan.ioslauncher.billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Compile-only version for app.async.TaskAction and BillingTask; owned by the billing area, whose
 * version replaces this one.
 */
public class BillingDataSource {
    /** Told whether the user owns a purchase. */
    public interface PurchaseListener {
        void onPurchased();

        void onNotPurchased();

        void onPurchaseAcknowledged(String productId);
    }

    /** The billing client's connection call. */
    public interface Client {
        void c(BillingDataSource dataSource);
    }

    public Client billingClient;
    public final Activity activity;
    public final List<PurchaseListener> purchaseListeners = new ArrayList<>();
    public final List<PurchaseListener> listeners = purchaseListeners;
    public final List<Object> purchases = new ArrayList<>();

    public BillingDataSource(Activity activity) {
        this.activity = activity;
    }
}
