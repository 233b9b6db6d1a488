// Stand-in for the Google Mobile Ads SDK (not served here): nativead.NativeAdOptions (a type only).
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
}
