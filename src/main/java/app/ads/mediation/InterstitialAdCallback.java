/*
 * Full-screen ad callback that adds show-failure and left-application events.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface InterstitialAdCallback extends FullScreenAdCallback {

    void onAdFailedToShow(AdError error);

    void onAdLeftApplication();
}
