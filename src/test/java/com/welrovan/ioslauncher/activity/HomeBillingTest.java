/*
 * Checks, under Robolectric, how the home screen reacts to the purchase state reported through
 * BillingDataSource. With no purchase, ads and widget placeholders are switched on. Once a
 * subscription purchase is picked up, ads, placeholders and the search ad view are switched off
 * and a toast confirms it. Each test builds HomeActivity, then advances simulated time on the main
 * looper so billing results posted there are applied before asserting.
 */
package com.welrovan.ioslauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.smarttool.iphonelauncher.R;
import com.welrovan.ioslauncher.billing.BillingDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdsUtils;

/** The purchase state as the home screen hears it from BillingDataSource. */
@RunWith(RobolectricTestRunner.class)
public class HomeBillingTest {

    @Before
    public void setUp() {
        // The purchase store and the billing singleton are shared across tests, so both are
        // cleared to keep one test's purchase from reaching another.
        BillingClient.resetTestStore();
        BillingDataSource.instance = null;
    }

    private static void idle() {
        // Runs main-looper tasks that fall due within 800 ms of simulated time, so results posted
        // after setup or resume are applied before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void withNoPurchaseTheHomeScreenTurnsAdsAndPlaceholdersOn() {
        // Ads start off, so the assert below shows that the home screen turned them on.
        AdsUtils.setAdsEnabled(org.robolectric.RuntimeEnvironment.getApplication(), false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertTrue(AdsUtils.isAdsEnabled(home));
        assertTrue(home.mOpenWidgetView.hasPlaceholder());
        assertEquals(android.view.View.VISIBLE, home.searchView.adsView.getVisibility());
        assertTrue(home.billingDataSource.lastQueryTime > 0);
    }

    @Test
    public void aPurchaseFoundOnTheTwelveHourRefreshTurnsAdsOff() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idle();
        assertTrue(home.mOpenWidgetView.hasPlaceholder());

        BillingClient.addTestPurchase(BillingClient.SUBS,
                new Purchase("{\"productIds\":[\"premium_subscription\"],\"purchaseToken\":\"t1\"}"));
        // A resume right after the first query does not pick up the new purchase, as the next
        // assert shows.
        controller.pause().resume();
        idle();
        assertTrue(AdsUtils.isAdsEnabled(home));

        // Moving the last query back 12 h (12 * 60 * 60 * 1000 = 43,200,000 ms) makes the next
        // resume query again and find the purchase.
        home.billingDataSource.lastQueryTime -= 12 * 60 * 60 * 1000;
        controller.pause().resume();
        idle();
        assertFalse(AdsUtils.isAdsEnabled(home));
        assertFalse(home.mOpenWidgetView.hasPlaceholder());
        assertEquals(android.view.View.GONE, home.searchView.adsView.getVisibility());
        assertEquals(home.getString(R.string.purchase_done), ShadowToast.getTextOfLatestToast());
    }
}
