// Stand-in for the Google Mobile Ads SDK (not served here): the ad listener wrapper.
package p5;

public class AdListenerWrapper {
    public final h5.AdListener adListener;

    public AdListenerWrapper(h5.AdListener listener) {
        adListener = listener;
    }
}
