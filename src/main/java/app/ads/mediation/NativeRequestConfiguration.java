/*
 * Native request configuration that passes the shared request settings to AdRequestConfiguration
 * and also keeps the caller's h5.NativeAdOptions.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class NativeRequestConfiguration extends AdRequestConfiguration {

    public final h5.NativeAdOptions
            nativeOptions;

    public NativeRequestConfiguration(Context context, String adString, Bundle serverParameters,
                                      Bundle networkExtras, boolean isTesting, Location location, int tagForChildDirectedTreatment,
                                      int tagForUnderAgeOfConsent, String maxAdContentRating,
                                      h5.NativeAdOptions nativeOptions, String requestAgent) {
        super(context, adString, serverParameters, networkExtras, isTesting, tagForChildDirectedTreatment,
                tagForUnderAgeOfConsent, maxAdContentRating, requestAgent);
        // Set once, after the superclass is built; the reference is stored as given, with no null
        // check.
        this.nativeOptions = nativeOptions;
    }
}
