// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAd. load() always ends in "no fill", so no ad object is
// ever made; show() is never reached.
package s5;

import android.app.Activity;
import android.content.Context;

public abstract class a_2 extends interstitial.InterstitialAd {
    public static void load(Context context, String adUnitId, h5.AdRequest request, final b_2 callback) {
        h5.k_2.report("interstitial", () -> callback.onAdFailedToLoad(h5.k_2.noFill()));
    }

    public abstract void setFullScreenContentCallback(h5.FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
