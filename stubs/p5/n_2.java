// Stand-in for the Google Mobile Ads SDK (not served here): the call that makes a native AdLoader builder (d()).
package p5;

import android.content.Context;

public class n_2 {
    public n_2(Object factory, Context context, String adUnitId, com.google.android.gms.internal.ads.zzbpo adapterCreator) {
    }

    public Object d(Context context, boolean unused) {
        return new l0_2();
    }
}
