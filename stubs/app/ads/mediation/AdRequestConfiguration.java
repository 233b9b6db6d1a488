// Stand-in for the Google Mobile Ads mediation API's request configuration base (not served
// here): keeps what it is given.
package app.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class AdRequestConfiguration {
    public final Context context;
    public final String adString;
    public final Bundle serverParameters;
    public final Bundle networkExtras;
    public final boolean isTesting;
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final String requestAgent;

    public AdRequestConfiguration(Context context, String adString, Bundle serverParameters, Bundle networkExtras,
                                  boolean isTesting, int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent,
                                  String maxAdContentRating, String requestAgent) {
        this.context = context;
        this.adString = adString;
        this.serverParameters = serverParameters;
        this.networkExtras = networkExtras;
        this.isTesting = isTesting;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.requestAgent = requestAgent;
    }
}
