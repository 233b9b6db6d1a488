// Stand-in for the Google Mobile Ads SDK (not served here): AdRequest under its public name; the same request as e_2.
package h5;

public class AdRequest extends e_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends e_2.a_2 {
    }
}
