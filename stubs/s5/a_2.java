// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAd. load() always ends in "no fill", so no ad object is
// ever made; show() is never reached.
package s5;

import android.app.Activity;
import android.content.Context;

public abstract class a_2 extends interstitial.InterstitialAd {
    public static void load(Context context, String adUnitId, h5.e_2 request, final b_2 callback) {
        h5.k_2.report("interstitial", () -> callback.onAdFailedToLoad(h5.k_2.noFill()));
    }

    public abstract void setFullScreenContentCallback(h5.j_2 callback);

    public abstract void show(Activity activity);
}
