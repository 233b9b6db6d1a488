// Stand-in for the Google Mobile Ads SDK (not served here): the native-ad-loaded listener wrapper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class zzbte {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public zzbte(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
