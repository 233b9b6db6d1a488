/*
 * Receives the interstitial load result and decides whether the splash shows the ad or keeps
 * loading. On failure it clears the ad and sets adFailed. On success it stores the ad and, if ads
 * are enabled and the permission view is hidden, shows it with SplashAdCallback attached. That
 * callback resumes loading once the ad closes or fails to show.
 */
package app.launcher.handlers;

import android.view.View;

import com.welrovan.ioslauncher.activity.SplashActivity;
import com.smarttool.iphonelauncher.R;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SplashAdLoadListener extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        SplashActivity splashActivity = this.activity;
        splashActivity.interstitialAd = null;
        splashActivity.adFailed = true;
        // The app-open ad is requested here only if loading has already finished; otherwise only
        // adFailed records the failure.
        if (splashActivity.loadFinished) {
            this.activity.loadAppOpenAd();
        }
    }

    @Override
    public void onAdLoaded(Object interstitialAdObj) {
        InterstitialAd assignedAd = (InterstitialAd) interstitialAdObj;
        // An ad that arrives after the splash has navigated on is dropped without being stored.
        if (this.activity.navigated) {
            return;
        }
        this.activity.interstitialAd = assignedAd;
        this.activity.adFailed = false;
        // If the activity is destroyed or the permission view is showing, the ad is kept but
        // neither shown nor followed by startLoadTask.
        if (!this.activity.destroyed &&
                this.activity.findViewById(R.id.show_permission).getVisibility() != View.VISIBLE) {
            if (this.activity.adsEnabled) {
                InterstitialAd interstitialAdForShow = this.activity.interstitialAd;
                if (interstitialAdForShow != null) {
                    interstitialAdForShow.setFullScreenContentCallback(new SplashAdCallback(this.activity));
                    this.activity.interstitialAd.show(this.activity);
                    this.activity.adsDisabled = true;
                    this.activity.reloadAd = false;
                    // The spinner is hidden as soon as show is called, before SplashAdCallback
                    // reports the ad on screen.
                    this.activity.findViewById(R.id.spin_kit).setVisibility(View.GONE);
                    return;
                }
            }
            // Reached when ads are off: loading continues without showing the ad.
            this.activity.startLoadTask();
        }
    }
}
