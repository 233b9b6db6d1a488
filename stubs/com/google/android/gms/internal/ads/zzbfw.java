// Stand-in for the Google Mobile Ads SDK (not served here): the native ad options parcel.
package com.google.android.gms.internal.ads;

public class zzbfw {
    public zzbfw(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
                 int adChoicesPlacement, p5.VideoOptionsParcel videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
                 int swipeDirection, boolean swipeToExpand, int unused) {
    }
}
