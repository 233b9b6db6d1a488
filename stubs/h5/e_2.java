// Stand-in for the Google Mobile Ads SDK (not served here): AdRequest and its Builder (a_2).
package h5;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
