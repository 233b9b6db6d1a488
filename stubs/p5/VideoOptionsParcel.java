// Stand-in for the Google Mobile Ads SDK (not served here): the video options parcel.
package p5;

import com.google.android.gms.ads.VideoOptions;

public class VideoOptionsParcel {
    public final VideoOptions a;

    public VideoOptionsParcel(VideoOptions options) {
        a = options;
    }
}
