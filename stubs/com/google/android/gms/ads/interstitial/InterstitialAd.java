// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAd. load() always ends in "no fill", so no ad object is
// ever made; show() is never reached.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        // The SDK may load an ad and call onAdLoaded, but this stub only ever passes callback a
        // no-fill LoadAdError.
        LoadAdError.report("interstitial", () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
