package app.ads.mediation;

public interface InterstitialAdCallback extends FullScreenAdCallback {

    /**
     * Adds show-failure and leave-application events to FullScreenAdCallback.
     */
    void onAdFailedToShow(h5.AdError error);

    void onAdLeftApplication();
}
