/*
 * Ad listener whose only override passes load failures unchanged to the base AdListener.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class DefaultAdListener extends AdListener {
    @ Override
    public void onAdFailedToLoad ( LoadAdError error ) {
        super . onAdFailedToLoad ( error ) ;
    }
}
