/*
 * Rewarded request configuration whose constructor hands context, ad string, server parameters,
 * network extras, testing flag, the child-directed and under-age tags, content rating and request
 * agent to AdRequestConfiguration, in that order.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbfw;

public class RewardedRequestConfiguration extends AdRequestConfiguration {

    public RewardedRequestConfiguration(Context context, String adString, Bundle serverParameters,
                                        Bundle networkExtras, boolean isTesting, Location location, int tagForChildDirectedTreatment,
                                        int tagForUnderAgeOfConsent, String maxAdContentRating, String requestAgent,
                                        zzbfw videoOptions) {
        super(context, adString, serverParameters, networkExtras, isTesting, tagForChildDirectedTreatment,
                tagForUnderAgeOfConsent, maxAdContentRating, requestAgent);
    }
}
