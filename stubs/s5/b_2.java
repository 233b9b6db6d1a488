// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAdLoadCallback under its other name; the same callback
// as interstitial.InterstitialAdLoadCallback.
package s5;

public abstract class b_2 extends interstitial.InterstitialAdLoadCallback {
}
