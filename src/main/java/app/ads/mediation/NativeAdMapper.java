/*
 * Abstract, mutable holder of a native ad's assets kept in public fields, the type
 * MediationNativeListener.onAdLoaded receives, plus trackView and untrackView hooks that do
 * nothing unless a subclass overrides them.
 */
package app.ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;
import com.google.android.gms.ads.VideoController;

public abstract class NativeAdMapper {

    public String headline;

    public String body;

    public k5.NativeAdImage icon;

    public List images;

    public String callToAction;

    public String advertiser;

    /**
     * Boxed, so null is a possible value.
     */
    public Double starRating;

    public String store;

    public String price;

    public VideoController
            videoController;

    public boolean hasVideoContent;

    public boolean overrideImpressionRecording;

    public boolean overrideClickHandling;

    /**
     * Starts as an empty Bundle, so it is non-null unless reassigned.
     */
    public Bundle extras = new Bundle();

    public View mediaView;

    public View adChoicesContent;

    public Object customData;

    public void trackView(View view, Map<String, View> clickableAssets,
                          Map<String, View> nonClickableAssets) {}

    public void untrackView(View view) {}
}
