/*
 * Receives a loaded native ad, inflates the ad layout, has AdsUtils fill it and swaps it into the
 * container. The container is then made visible in case it was hidden.
 */
package adhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.smarttool.iphonelauncher.R;

import app.ads.AdsUtils;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad: inflates the native-ad layout, binds the ad into it and puts it in the
 * container in place of what was there.
 */
public class OnAdLoaded implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final ViewGroup container;
    public final int layoutType;

    public OnAdLoaded(Context context, ViewGroup container, int layoutType) {
        this.context = context;
        this.container = container;
        this.layoutType = layoutType;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (container == null) {
            return;
        }
        // attachToRoot is false, so the container's layout params apply but the view is only added
        // explicitly below.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.native_ad_view, container, false);
        AdsUtils.populateNativeAdView(nativeAd, adView);
        // Clears any placeholder or earlier ad first, so the container holds exactly one ad view.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(ViewGroup.VISIBLE);
    }
}
