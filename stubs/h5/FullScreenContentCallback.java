// Stand-in for the Google Mobile Ads SDK (not served here): FullScreenContentCallback: a() dismissed, b() failed to show, c() shown.
package h5;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void b(AdError error) {
    }

    public void c() {
    }
}
