// Stand-in for the Google Mobile Ads SDK (not served here): the video options parcel.
package p5;

public class VideoOptionsParcel {
    public final h5.VideoOptions a;

    public VideoOptionsParcel(h5.VideoOptions options) {
        a = options;
    }
}
