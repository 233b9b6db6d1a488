/*
 * Deprecated listener for banner adapter events: load, failure, open, click and close, each naming
 * the adapter that raised it.
 */
package app.ads.mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.AdError;

@Deprecated
public interface MediationBannerListener {

    void onAdClicked(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    /**
     * Failure is reported with an AdError, not an int code.
     */
    void onAdFailedToLoad(MediationBannerAdapter mediationAdapter,
                          AdError error);

    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdOpened(MediationBannerAdapter adapter);

    void zzd(MediationBannerAdapter adapter, String name, String value);
}
