/*
 * Keeps one BillingClient for the app and drives the purchase checks. refreshPurchases either
 * posts a connect task to the UI thread, or clears the purchase list and fires an in-app query and
 * a subscription query. The setup callback loads the product details and then refreshes again.
 * Query answers and acknowledgment results come back through PurchasesQueryListener and
 * TaskAction, which reach the listeners. The purchases list and its two flags are shared with
 * those callbacks under purchasesLock.
 */
package com.welrovan.ioslauncher.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.async.TaskAction;
import app.billing.tasks.BillingTask;
import app.billing.tasks.PurchasesQueryListener;
import f3.h_2;
import f3.m_2;

/**
 * The app's purchase state over Play Billing: one instance, which connects, queries the premium
 * products and the owned purchases, acknowledges new purchases and tells its listeners whether
 * premium is owned.
 */
public class BillingDataSource implements BillingClientStateListener, m_2 {

    private static final String TAG = "BillingDataSource:BillingDataSource";

    /** Premium as a subscription (base plans one-month, three-month, one-year) and for a lifetime. */
    public static final List<String> PRODUCT_IDS = Arrays.asList("premium_subscription", "premium_lifetime");

    /**
     * Created on the first getInstance call; later calls only swap its activity.
     */
    public static BillingDataSource instance;

    /**
     * Told once both purchase queries have answered (onPurchased or onNotPurchased) and once a
     * purchase is acknowledged (onPurchaseAcknowledged).
     */
    public interface PurchaseListener {
        void onPurchaseRestored();

        void onPurchaseAcknowledged(String productId);

        void onNoPurchase();

        default void onPurchased() {
            onPurchaseRestored();
        }

        default void onNotPurchased() {
            onNoPurchase();
        }
    }

    /** One list, under the three names its callers use. */
    public final Collection<PurchaseListener> purchaseListeners = new CopyOnWriteArrayList<>();
    public final Collection<PurchaseListener> billingListeners = purchaseListeners;
    public final Collection<PurchaseListener> listeners = purchaseListeners;

    public final List<ProductDetails> productDetailsList = new CopyOnWriteArrayList<>();
    /**
     * Guarded by purchasesLock, and cleared at the start of every refresh that reaches the
     * queries.
     */
    public final List<Purchase> purchases = new ArrayList<>();
    public final Object purchasesLock = new Object();
    public boolean firstPurchasesQueried;
    public boolean secondPurchasesQueried;
    /** When the listeners were last told the answer of both purchase queries; 0 until then. */
    public volatile long lastQueryTime;

    public Activity activity;
    public final BillingClient billingClient;

    private BillingDataSource(Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity.getApplicationContext()).setListener(this).build();
    }

    /** The callers are activities; the latest one posts the UI-thread tasks. */
    public static synchronized BillingDataSource getInstance(Context context) {
        // The first context must be an Activity, since it is cast; its application context builds
        // the client.
        if (instance == null) {
            instance = new BillingDataSource((Activity) context);
        } else {
            instance.activity = (Activity) context;
        }
        return instance;
    }

    /** Connects (if needed) and queries the purchases. May run off the main thread. */
    public static void initialize(Context context) {
        getInstance(context).refreshPurchases();
    }

    /** Queries the owned in-app and subscription purchases; connects first when not connected. */
    public void refreshPurchases() {
        if (!billingClient.isReady()) {
            // While the client is not connected, no query runs here. BillingTask 0 is posted to
            // the UI thread instead, and onBillingSetupFinished calls refreshPurchases again once
            // setup succeeds.
            activity.runOnUiThread(new BillingTask(this, 0));
            return;
        }
        // Reset under the lock before either query is sent, so the callbacks that set the flags
        // start from a clean state.
        synchronized (purchasesLock) {
            purchases.clear();
            firstPurchasesQueried = false;
            secondPurchasesQueried = false;
        }
        // The listener is given 0 for the in-app query and 1 for the subscription query.
        billingClient.queryPurchasesAsync(BillingClient.INAPP, new PurchasesQueryListener(this, 0));
        billingClient.queryPurchasesAsync(BillingClient.SUBS, new PurchasesQueryListener(this, 1));
    }

    @Override
    public void onBillingSetupFinished(h_2 billingResult) {
        // On failure nothing is queried and no listener is told; a later refreshPurchases tries
        // the connection again.
        if (billingResult.a != BillingClient.OK) {
            Log.e(TAG, "Billing setup failed: " + billingResult.b);
            return;
        }
        billingClient.queryProductDetailsAsync(PRODUCT_IDS, (result, details) -> {
            if (result.a == BillingClient.OK) {
                // Replaced as a whole on success; a failed query leaves the previous details in
                // place.
                productDetailsList.clear();
                productDetailsList.addAll(details);
            } else {
                Log.e(TAG, "Problem getting product details: " + result.b);
            }
        });
        refreshPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logged. The next refreshPurchases finds the client not ready and posts the connect
        // task again.
        Log.e(TAG, "Billing service disconnected");
    }

    /** The end of a purchase flow. */
    @Override
    public void a(h_2 billingResult, List purchaseList) {
        if (billingResult.a == BillingClient.OK && purchaseList != null) {
            processPurchaseList(purchaseList);
        } else if (billingResult.a == BillingClient.ITEM_ALREADY_OWNED) {
            activity.runOnUiThread(new BillingTask(this, 1));
        } else {
            Log.e(TAG, "Purchase flow ended: " + billingResult.a + " " + billingResult.b);
        }
    }

    /** Acknowledges every bought purchase not acknowledged yet; TaskAction tells the listeners. */
    public void processPurchaseList(List purchaseList) {
        for (Object item : purchaseList) {
            Purchase purchase = (Purchase) item;
            // Pending purchases and purchases acknowledged before are skipped. Each purchase sent
            // gets its own TaskAction, which holds that purchase for the result.
            if (purchase.getPurchaseState() == Purchase.PURCHASED && !purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(purchase.getPurchaseToken(),
                        new TaskAction(this, purchase)::onAcknowledgeResult);
            }
        }
    }
}
