// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAdLoadCallback. s5.b_2 is this class under its other
// name.
package interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(h5.k_2 error) {
    }
}
