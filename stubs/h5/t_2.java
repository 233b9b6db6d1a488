// Stand-in for the Google Mobile Ads SDK (not served here): VideoController; the stand-in never has video.
package h5;

public class t_2 {
    public boolean a() {
        return false;
    }

    public void b(a_2 callbacks) {
    }

    public static class a_2 {
        public void onVideoEnd() {
        }
    }
}
