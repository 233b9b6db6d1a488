// Stand-in for the Google Mobile Ads SDK (not served here): the native ad's media content.
package p5;

public class NativeMediaContent {
    public h5.VideoController getVideoController() {
        return new h5.VideoController();
    }
}
