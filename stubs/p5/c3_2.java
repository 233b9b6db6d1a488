// Stand-in for the Google Mobile Ads SDK (not served here): the native ad's media content (a() its VideoController).
package p5;

public class c3_2 {
    public h5.VideoController a() {
        return new h5.VideoController();
    }
}
