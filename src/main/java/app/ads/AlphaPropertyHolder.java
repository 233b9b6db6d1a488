/*
 * Builds a PropertyValuesHolder that animates the property named alpha through the given float
 * values.
 */
package app.ads;

import android.animation.PropertyValuesHolder;

public class AlphaPropertyHolder {
    public static PropertyValuesHolder alphaHolder ( float ... values ) {
        return PropertyValuesHolder . ofFloat ( "alpha" , values ) ;
    }
}
