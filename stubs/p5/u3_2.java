// Stand-in for the Google Mobile Ads SDK (not served here): the ad listener wrapper (a the AdListener).
package p5;

public class u3_2 {
    public final h5.AdListener a;

    public u3_2(h5.AdListener listener) {
        a = listener;
    }
}
