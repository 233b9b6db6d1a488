// Stand-in for the Google Mobile Ads SDK (not served here): nativead.NativeAdOptions (a type only).
package w5;

public class NativeAdOptions {
}
