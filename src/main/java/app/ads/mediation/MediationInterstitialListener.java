package app.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.AdError;

@Deprecated
public interface MediationInterstitialListener {

    void onAdClosed(MediationInterstitialAdapter adapter);

    /**
     * The int error code overload is deprecated; the AdError overload below is not.
     */
    @Deprecated
    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter,
                          AdError error);

    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
