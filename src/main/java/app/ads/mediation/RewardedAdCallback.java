/*
 * Full-screen ad callback that adds rewarded events: show failure, earned reward, and video start
 * and completion.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardedAdCallback extends FullScreenAdCallback {

    void onAdFailedToShow(AdError error);

    void onUserEarnedReward(RewardItem reward);

    void onVideoComplete();

    void onVideoStart();
}
