// Stand-in for the Google Mobile Ads SDK (not served here): FullScreenContentCallback: a() dismissed, b() failed to show, c() shown.
package h5;

public abstract class j_2 {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
