/*
 * Load result callback: onSuccess returns a MediationAdCallbackT, and onFailure receives an
 * AdError.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {

    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError reason);
}
