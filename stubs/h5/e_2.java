// Stand-in for the Google Mobile Ads SDK (not served here): AdRequest and its Builder (a_2) under their other names; the
// same request as AdRequest.
package h5;

public class e_2 extends AdRequest {
    public e_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
