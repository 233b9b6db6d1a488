/*
 * Robolectric tests of BillingDataSource against the test store that BillingClient exposes. Each
 * test clears the store and the singleton, seeds purchases or products, and calls start, which
 * attaches a recording listener before initialize. Every callback becomes a string in calls, so
 * assertions check both the order and the number of notifications. The cases are no purchase, a
 * new purchase being acknowledged, an acknowledged one being restored, buying an owned product, a
 * repeated refresh, and a failed query delivered by hand.
 */
package com.welrovan.ioslauncher.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.Purchase;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.activity.ActivityGoPremium;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingDataSourceTest {

    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    private final BillingDataSource.PurchaseListener listener = new BillingDataSource.PurchaseListener() {
        @Override
        public void onPurchaseRestored() {
            calls.add("restored");
        }

        @Override
        public void onPurchaseAcknowledged(String productId) {
            calls.add("acknowledged " + productId);
        }

        @Override
        public void onNoPurchase() {
            calls.add("none");
        }
    };

    @Before
    public void setUp() {
        BillingClient.resetTestStore();
        // The static instance is cleared so that getInstance in start binds to this test's
        // activity rather than to one from an earlier test.
        BillingDataSource.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BillingDataSource start() {
        // The listener must be in billingListeners before initialize runs the first query, or the
        // first notification is missed. Draining the looper runs the queued callbacks before the
        // test asserts.
        BillingDataSource source = BillingDataSource.getInstance(activity);
        source.billingListeners.add(listener);
        BillingDataSource.initialize(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return source;
    }

    @Test
    public void withNoPurchaseListenersHearNoPurchase() {
        BillingDataSource source = start();
        assertEquals(List.of("none"), calls);
        // A lastQueryTime above 0 shows the query finished. No product was seeded, so the details
        // list is empty.
        assertTrue(source.lastQueryTime > 0);
        assertEquals(0, source.productDetailsList.size());
    }

    @Test
    public void aNewPurchaseIsAcknowledgedAndReachesEveryListener() throws Exception {
        // This subscription has a productIds array and no acknowledged field. The source
        // acknowledges it, reports the id and then the restore, and shows the purchase_done toast.
        BillingClient.addTestPurchase(BillingClient.SUBS,
                new Purchase("{\"productIds\":[\"premium_subscription\"],\"purchaseToken\":\"t1\"}"));
        start();
        assertTrue(calls.contains("acknowledged premium_subscription"));
        assertTrue(calls.contains("restored"));
        assertEquals(activity.getString(com.smarttool.iphonelauncher.R.string.purchase_done),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAcknowledgedPurchaseIsRestoredWithoutAcknowledgingAgain() throws Exception {
        // A purchase already flagged acknowledged yields exactly one "restored" and no
        // acknowledgement.
        BillingClient.addTestPurchase(BillingClient.INAPP, new Purchase(
                "{\"productId\":\"premium_lifetime\",\"purchaseToken\":\"t2\",\"acknowledged\":true}"));
        start();
        assertEquals(List.of("restored"), calls);
    }

    @Test
    public void buyingAnOwnedProductTellsListenersItIsOwned() throws Exception {
        // The product details let the premium screen start a purchase. calls is cleared to drop
        // the start-up "restored", so the single "restored" afterwards comes from the click on an
        // owned product.
        BillingClient.addTestProduct(new ProductDetails("premium_lifetime", new OneTimePurchaseOfferDetails("$39.99", "USD", "t")));
        BillingClient.addTestPurchase(BillingClient.INAPP, new Purchase(
                "{\"productId\":\"premium_lifetime\",\"purchaseToken\":\"t3\",\"acknowledged\":true}"));
        start();
        calls.clear();
        Robolectric.buildActivity(ActivityGoPremium.class).setup().get().findViewById(R.id.btn_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("restored"), calls);
    }

    @Test
    public void aSecondRefreshTellsListenersOnceMore() {
        BillingDataSource source = start();
        // Every completed query notifies again, so two refreshes give two "none" and still no
        // purchases.
        source.refreshPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("none", "none"), calls);
        assertEquals(0, source.purchases.size());
    }

    @Test
    public void aFailedPurchaseQueryTellsNoListenerAndLeavesTheQueryDue() {
        BillingDataSource source = start();
        calls.clear();
        // Zeroing lastQueryTime makes the final check show that the failed round did not record a
        // new time.
        source.lastQueryTime = 0;
        source.refreshPurchases();
        // The two query listeners, built with 0 and 1, are fed by hand. One gets a non-zero code
        // with "error", the other a zero code and no purchases. Because one of the pair failed, no
        // listener is told anything.
        new app.billing.tasks.PurchasesQueryListener(source, 0).a(new f3.h_2(6, "error"), new ArrayList<>());
        new app.billing.tasks.PurchasesQueryListener(source, 1).a(new f3.h_2(0, ""), new ArrayList<>());
        assertEquals(List.of(), calls);
        assertEquals(0, source.lastQueryTime);
    }
}
