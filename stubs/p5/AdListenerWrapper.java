// Stand-in for the Google Mobile Ads SDK (not served here): the ad listener wrapper.
package p5;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public final AdListener adListener;

    public AdListenerWrapper(AdListener listener) {
        adListener = listener;
    }
}
