package app.ads.mediation;

public interface RewardedAdCallback extends FullScreenAdCallback {

    void onAdFailedToShow(h5.a_2 error);

    /**
     * Adds show-failure, reward and video start/complete events to FullScreenAdCallback.
     */
    void onUserEarnedReward(z5.b_2 reward);

    void onVideoComplete();

    void onVideoStart();
}
