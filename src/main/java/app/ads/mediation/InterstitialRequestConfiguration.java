/*
 * Interstitial request configuration whose constructor hands the shared request settings unchanged
 * to AdRequestConfiguration and adds no fields.
 */
package app.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class InterstitialRequestConfiguration extends AdRequestConfiguration {

    public InterstitialRequestConfiguration(Context context, String adString, Bundle serverParameters,
                                            Bundle networkExtras, boolean isTesting, Location location, int tagForChildDirectedTreatment,
                                            int tagForUnderAgeOfConsent, String maxAdContentRating, String requestAgent) {
        // The two int tags are adjacent, as are the two Strings, so a swapped pair would still
        // compile.
        super(context, adString, serverParameters, networkExtras, isTesting, tagForChildDirectedTreatment,
                tagForUnderAgeOfConsent, maxAdContentRating, requestAgent);
    }
}
