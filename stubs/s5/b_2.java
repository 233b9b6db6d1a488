// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAdLoadCallback.
package s5;

public abstract class b_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(h5.k_2 error) {
    }
}
