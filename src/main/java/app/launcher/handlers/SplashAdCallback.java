/*
 * Reacts to the splash interstitial's full-screen lifecycle. When the ad is dismissed or fails to
 * show, the activity requests an app-open ad, drops its interstitial reference and, unless
 * finishing, resumes loading. When the ad is shown, the loading view is hidden.
 */
package app.launcher.handlers;

import android.view.View;

import com.welrovan.ioslauncher.activity.SplashActivity;

import app.ads.AdsUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SplashAdCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.activity.loadAppOpenAd();
        this.activity.interstitialAd = null;
        if (!this.activity.isFinishing()) {
            this.activity.startLoadTask();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike a dismissal, a failed show sets reloadAd before requesting the app-open ad.
        activity.reloadAd = true;
        activity.loadAppOpenAd();
        activity.interstitialAd = null;
        if (!this.activity.isFinishing()) {
            this.activity.startLoadTask();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.reloadAd = true;
        AdsUtils.adCounter = 1;
        this.activity.setLoadingVisible(View.GONE);
    }
}
