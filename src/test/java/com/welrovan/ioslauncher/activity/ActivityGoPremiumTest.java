/*
 * Checks the premium screen against a fake billing store. Each test resets the store and
 * BillingDataSource's singleton, adds products if it needs them and starts the data source from a
 * plain activity. It lets the main looper answer the product query and only then opens
 * ActivityGoPremium. The screen shows one plan row per offer, sorted month, year and then
 * lifetime, with the first row selected. Upgrade launches a billing flow for the selected row, or
 * shows a retry toast when there is no plan.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.billing.BillingDataSource;
import com.welrovan.ioslauncher.view.PremiumView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityGoPremiumTest {

    @Before
    public void setUp() {
        // Clearing both the store and the singleton keeps products and launched flows from leaking
        // between tests.
        BillingClient.resetTestStore();
        BillingDataSource.instance = null;
    }

    private PremiumView.InappContentView openPremium() {
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        // The data source must exist and have its query answered (the idle call below) before the
        // premium screen is built, or the screen would find no products.
        BillingDataSource.initialize(starter);
        shadowOf(Looper.getMainLooper()).idle();
        ActivityGoPremium premium = Robolectric.buildActivity(ActivityGoPremium.class).setup().get();
        return premium.findViewById(R.id.inapp_content);
    }

    private static String title(PremiumView.InappContentView rows, int index) {
        // Each row is a PlanItemView, and its title text is what the assertions compare.
        return ((PremiumView.PlanItemView) rows.getChildAt(index)).titleView.getText().toString();
    }

    @Test
    public void listsTheAnsweredPlansInOrderAndBuysTheChosenOne() {
        // The year offer is added before the month offer, so the month-first order on screen comes
        // from the screen's sorting.
        BillingClient.addTestProduct(new ProductDetails("premium_subscription",
                new SubscriptionOfferDetails("one-year", "token-year", "$19.99"),
                new SubscriptionOfferDetails("one-month", "token-month", "$2.99")));
        BillingClient.addTestProduct(new ProductDetails("premium_lifetime",
                new OneTimePurchaseOfferDetails("$39.99", "USD", "token-life")));
        PremiumView.InappContentView rows = openPremium();

        assertEquals(3, rows.getChildCount());
        assertEquals("$2.99/month", title(rows, 0));
        assertEquals("$19.99/year", title(rows, 1));
        // The one-time product shows its price and currency, followed by "Lifetime access".
        assertEquals("$39.99 USD - Lifetime access", title(rows, 2));
        // The first row, the monthly plan, is selected without any click.
        assertTrue(rows.selectedPlan == rows.getChildAt(0));

        // Clicking a row selects it, and upgrade buys what is selected at that moment. Two
        // select-and-buy rounds give two flows, in click order.
        rows.getChildAt(1).performClick();
        rows.getRootView().findViewById(R.id.btn_upgrade).performClick();
        rows.getChildAt(2).performClick();
        rows.getRootView().findViewById(R.id.btn_upgrade).performClick();

        assertEquals(2, BillingClient.launchedFlows.size());
        // The first flow must carry the subscription product with the year offer's token, not the
        // month's. The second must carry the lifetime token.
        BillingFlowParams.ProductDetailsParams year = BillingClient.launchedFlows.get(0).a.get(0);
        assertEquals("premium_subscription", year.a.getProductId());
        assertEquals("token-year", year.b);
        assertEquals("token-life", BillingClient.launchedFlows.get(1).a.get(0).b);
    }

    @Test
    public void withNoProductsShowsNoPlanAndBuyOnlyAsksToRetry() {
        PremiumView.InappContentView rows = openPremium();

        // With no products there are no rows. Upgrade then only shows the
        // can_not_purchase_try_again toast and launches no flow.
        assertEquals(0, rows.getChildCount());
        rows.getRootView().findViewById(R.id.btn_upgrade).performClick();
        assertEquals(rows.getContext().getString(R.string.can_not_purchase_try_again),
                ShadowToast.getTextOfLatestToast());
        assertTrue(BillingClient.launchedFlows.isEmpty());
    }
}
