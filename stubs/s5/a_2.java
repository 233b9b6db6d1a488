// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAd under its other name; the same ad as
// interstitial.InterstitialAd.
package s5;

public abstract class a_2 extends interstitial.InterstitialAd {
}
