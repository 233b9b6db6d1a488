/*
 * Ad listener for a banner: once the ad loads, it replaces whatever the container holds with the
 * AdView, stretched to full width, and makes the container visible.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

public class BannerAdListener extends AdListener {

    public final View container ;
    public final AdView adView ;

    public BannerAdListener ( View container , AdView adView ) {
        this . container = container ;
        this . adView = adView ;
    }

    @Override
    public void onAdLoaded ( ) {
        super . onAdLoaded ( ) ;
        if ( container != null ) {
            ( ( ViewGroup ) container ) . removeAllViews ( ) ;
            container . setVisibility ( View . VISIBLE ) ;
            ViewGroup . LayoutParams layoutParams = new ViewGroup . LayoutParams (
                    ViewGroup . LayoutParams . MATCH_PARENT ,
                    ViewGroup . LayoutParams . WRAP_CONTENT ) ;
            ( ( ViewGroup ) container ) . addView ( adView , layoutParams ) ;
        }
    }
}
