package app.ads.mediation;

public interface RewardedAdCallback extends FullScreenAdCallback {

    void onAdFailedToShow(h5.AdError error);

    /**
     * Adds show-failure, reward and video start/complete events to FullScreenAdCallback.
     */
    void onUserEarnedReward(z5.RewardItem reward);

    void onVideoComplete();

    void onVideoStart();
}
