package app.launcher.handlers;

import android.view.View;

import app.ads.AdsUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad callback that moves on when the ad is dismissed or fails to show
 */
public class AdCallback extends FullScreenContentCallback {

    public final OnboardingActivity onboarding;

    public AdCallback(OnboardingActivity onboarding) {
        this.onboarding = onboarding;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissed and failed-to-show both clear the ad and continue. launchNextScreen returns
        // early once navigated, so a second call starts nothing.
        onboarding.interstitialAd = null;
        onboarding.launchNextScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        onboarding.interstitialAd = null;
        onboarding.launchNextScreen();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsUtils.adCounter = 1;
        onboarding.setLoadingVisible(View.VISIBLE);
    }
}
