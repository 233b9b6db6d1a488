/*
 * Full-screen callback for an app-open ad that returns the shared AppOpenManager to idle when the
 * ad is dismissed or fails to show. In both cases it clears the held ad and the showing flag, then
 * asks the manager to load a fresh ad for its current activity. Showing the ad changes nothing.
 */
package app.ads;

import com.welrovan.ioslauncher.util.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager ;

    public AppOpenAdCallback ( AppOpenManager appOpenManager ) {
        this . appOpenManager = appOpenManager ;
    }

    // ad dismissed
    @ Override
    public void onAdDismissedFullScreenContent ( ) {
        appOpenManager . appOpenAd = null ;
        appOpenManager . isShowingAd = false ;
        appOpenManager . loadAd ( appOpenManager . currentActivity ) ;
    }

    // ad failed to show
    @ Override
    public void onAdFailedToShowFullScreenContent ( AdError adError ) {
        appOpenManager . appOpenAd = null ;
        appOpenManager . isShowingAd = false ;
        appOpenManager . loadAd ( appOpenManager . currentActivity ) ;
    }

    // ad shown
    @ Override
    public void onAdShowedFullScreenContent ( ) {
    }
}
