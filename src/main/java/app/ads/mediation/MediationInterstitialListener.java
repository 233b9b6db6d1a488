package app.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

@Deprecated
public interface MediationInterstitialListener {

    void onAdClosed(MediationInterstitialAdapter adapter);

    /**
     * The int error code overload is deprecated; the h5.AdError overload below is not.
     */
    @Deprecated
    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter,
                          h5.AdError error);

    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
