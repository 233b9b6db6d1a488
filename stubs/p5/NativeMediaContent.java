// Stand-in for the Google Mobile Ads SDK (not served here): the native ad's media content.
package p5;

import com.google.android.gms.ads.VideoController;

public class NativeMediaContent {
    public VideoController getVideoController() {
        return new VideoController();
    }
}
