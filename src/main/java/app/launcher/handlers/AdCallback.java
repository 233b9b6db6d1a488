package app.launcher.handlers;

import android.view.View;

import app.ads.AdsUtils;

/**
 * Full-screen ad callback that moves on when the ad is dismissed or fails to show
 */
public class AdCallback extends h5.FullScreenContentCallback {

    public final OnboardingActivity onboarding;

    public AdCallback(OnboardingActivity onboarding) {
        this.onboarding = onboarding;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Both a and b clear the ad and continue. launchNextScreen returns early once navigated,
        // so a second call starts nothing.
        onboarding.interstitialAd = null;
        onboarding.launchNextScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(h5.AdError adError) {
        onboarding.interstitialAd = null;
        onboarding.launchNextScreen();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsUtils.adCounter = 1;
        onboarding.setLoadingVisible(View.VISIBLE);
    }
}
