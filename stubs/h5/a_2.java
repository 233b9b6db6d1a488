// Stand-in for the Google Mobile Ads SDK (not served here): AdError.
package h5;

public class a_2 {
    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }
}
