// Stand-in for the Google Mobile Ads SDK (not served here): the formats NativeAdOptions (a type only).
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
}
