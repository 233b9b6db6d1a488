// Stand-in for the Google Mobile Ads SDK (not served here): the call that makes a native AdLoader builder (d()).
package p5;

import android.content.Context;

public class NativeAdLoaderCall {
    public NativeAdLoaderCall(Object factory, Context context, String adUnitId, com.google.android.gms.internal.ads.zzbpo adapterCreator) {
    }

    public Object d(Context context, boolean unused) {
        return new AdLoaderBuilder();
    }
}
