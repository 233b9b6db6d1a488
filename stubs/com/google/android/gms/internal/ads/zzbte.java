// Stand-in for the Google Mobile Ads SDK (not served here): the native-ad-loaded listener wrapper.
package com.google.android.gms.internal.ads;

public class zzbte {
    public final w5.NativeAd.OnNativeAdLoadedListener listener;

    public zzbte(w5.NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
