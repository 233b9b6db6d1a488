// Stand-in for the Google Mobile Ads SDK (not served here): the formats NativeAd's Image (a type only).
package k5;

public class NativeAdImage {
}
