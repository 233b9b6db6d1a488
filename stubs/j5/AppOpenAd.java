// Stand-in for the Google Mobile Ads SDK (not served here): AppOpenAd. load() always ends in "no fill".
package j5;

import android.app.Activity;
import android.content.Context;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, h5.AdRequest request, int orientation, final AppOpenAdLoadCallback callback) {
        h5.LoadAdError.report("app-open ad", () -> callback.onAdFailedToLoad(h5.LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(h5.FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(Object ad) {
        }

        public void onAdFailedToLoad(h5.LoadAdError error) {
        }
    }
}
