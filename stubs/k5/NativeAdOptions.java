// Stand-in for the Google Mobile Ads SDK (not served here): the formats NativeAdOptions (a type only).
package k5;

public class NativeAdOptions {
}
