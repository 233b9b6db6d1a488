// Stand-in for the Google Mobile Ads mediation API's native ad request base (not served here);
// its extension declares the members.
package app.ads.mediation;

public interface NativeAdRequestSource {
}
