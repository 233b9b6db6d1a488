// Stand-in for the Google Mobile Ads SDK (not served here): AdRequest and its Builder.
package h5;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
