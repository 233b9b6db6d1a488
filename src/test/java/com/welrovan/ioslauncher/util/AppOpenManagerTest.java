/*
 * Robolectric tests of the AppOpenManager held by MyApplication, which is shared by every test in
 * the process. Tests call onStart with the process lifecycle owner and read currentActivity,
 * isLoadingAd, isShowingAd and appOpenAd. A settings screen in front with ads on starts a load,
 * and a failed load can be retried. The splash and premium screens, a showing quit dialog and ads
 * off start none. Dismissing a shown ad clears it and starts the next load.
 */
package com.welrovan.ioslauncher.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdsUtils;
import app.ads.AppOpenAdCallback;

import com.welrovan.ioslauncher.MyApplication;
import com.welrovan.ioslauncher.activity.ActivityGoPremium;
import com.welrovan.ioslauncher.activity.MainSettingActivity;
import com.welrovan.ioslauncher.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    AppOpenManager manager;

    @Before
    public void setUp() {
        manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        // The flag is static and other tests switch it off, so every test sets it again.
        AdsUtils.adsEnabled = true;
    }

    @Test
    public void aStartedSettingsScreenAsksForAnAppOpenAdAndAsksAgainAfterNoFill() {
        MainSettingActivity settings = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        manager.onStart(ProcessLifecycleOwner.get());
        // Setup resumes the settings screen, and the manager records it as currentActivity without
        // being told.
        assertTrue(manager.currentActivity == settings);
        assertTrue(manager.isLoadingAd);

        // Draining the looper finishes the load without an ad, clearing isLoadingAd; the next
        // onStart asks again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoadingAd);
        assertNull(manager.appOpenAd);

        manager.onStart(ProcessLifecycleOwner.get());
        assertTrue(manager.isLoadingAd);
    }

    @Test
    public void splashPremiumAShowingSettingsDialogAndAdsOffAskForNothing() {
        // These screens are only built, and currentActivity is set by hand. The looper is never
        // drained between the four onStart calls, so a load started by any of them would still
        // show in the single final check.
        manager.currentActivity = Robolectric.buildActivity(SplashActivity.class).get();
        manager.onStart(ProcessLifecycleOwner.get());
        manager.currentActivity = Robolectric.buildActivity(ActivityGoPremium.class).get();
        manager.onStart(ProcessLifecycleOwner.get());
        MainSettingActivity settings = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        settings.quitDialog = new Dialog(settings);
        settings.quitDialog.show();
        manager.onStart(ProcessLifecycleOwner.get());
        settings.quitDialog.dismiss();
        AdsUtils.adsEnabled = false;
        manager.onStart(ProcessLifecycleOwner.get());
        assertFalse(manager.isLoadingAd);
    }

    @Test
    public void aDismissedAppOpenAdIsDroppedAndAnotherLoaded() {
        manager.currentActivity = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        // An ad is marked as showing, then the dismissal callback is fired directly.
        manager.isShowingAd = true;
        new AppOpenAdCallback(manager).onAdDismissedFullScreenContent();
        assertFalse(manager.isShowingAd);
        assertNull(manager.appOpenAd);
        assertTrue(manager.isLoadingAd);
    }
}
