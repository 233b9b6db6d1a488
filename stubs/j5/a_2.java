// Stand-in for the Google Mobile Ads SDK (not served here): AppOpenAd. load() always ends in "no fill".
package j5;

import android.app.Activity;
import android.content.Context;

public abstract class a_2 {
    public static void load(Context context, String adUnitId, h5.AdRequest request, int orientation, final a_3 callback) {
        h5.k_2.report("app-open ad", () -> callback.onAdFailedToLoad(h5.k_2.noFill()));
    }

    public abstract void setFullScreenContentCallback(h5.FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class a_3 {
        public void onAdLoaded(Object ad) {
        }

        public void onAdFailedToLoad(h5.k_2 error) {
        }
    }
}
