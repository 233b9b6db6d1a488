package app.ads;

/**
 * Forwards load failures to the base listener and adds no behavior.
 */
public class DefaultAdListener extends h5.AdListener {
    @ Override
    public void onAdFailedToLoad ( h5.LoadAdError error ) {
        super . onAdFailedToLoad ( error ) ;
    }
}
