/*
 * Deprecated listener for native adapter events: load, failure, impression, open, click and close,
 * each naming the adapter that raised it.
 */
package app.ads.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.AdError;

@Deprecated
public interface MediationNativeListener {

    void onAdClicked(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    /**
     * Failure is reported with an AdError, not an int code.
     */
    void onAdFailedToLoad(MediationNativeAdapter adapter,
                          AdError error);

    void onAdImpression(MediationNativeAdapter adapter);

    /**
     * The loaded ad's assets come in through the NativeAdMapper's public fields.
     */
    void onAdLoaded(MediationNativeAdapter adapter,
                    NativeAdMapper adMapper);

    void onAdOpened(MediationNativeAdapter adapter);

    void zzc(MediationNativeAdapter adapter,
                         k5.f_2 mapperData);

    void zze(MediationNativeAdapter adapter,
                                    k5.f_2 mapperData,
                                    String message);
}
