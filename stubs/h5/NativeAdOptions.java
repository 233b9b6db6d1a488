// Stand-in for the Google Mobile Ads SDK (not served here): NativeAdOptions (a type only).
package h5;

public class NativeAdOptions {
}
