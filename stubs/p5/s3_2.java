// Stand-in for the Google Mobile Ads SDK (not served here): the video options parcel.
package p5;

public class s3_2 {
    public final h5.VideoOptions a;

    public s3_2(h5.VideoOptions options) {
        a = options;
    }
}
