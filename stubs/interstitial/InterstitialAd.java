// Stand-in for the Google Mobile Ads SDK (not served here): InterstitialAd under its public name; s5.a_2 is this class.
package interstitial;

public abstract class InterstitialAd {
}
