// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAdLoadCallback.
package interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(h5.LoadAdError error) {
    }
}
