// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAd. load() always ends in "no fill", so no ad object is
// ever made; show() is never reached.
package interstitial;

import android.app.Activity;
import android.content.Context;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, h5.AdRequest request, final InterstitialAdLoadCallback callback) {
        h5.LoadAdError.report("interstitial", () -> callback.onAdFailedToLoad(h5.LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(h5.FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
