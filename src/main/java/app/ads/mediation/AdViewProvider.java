/*
 * Single-method interface for an object that supplies an ad's View.
 */
package app.ads.mediation;

import android.view.View;

public interface AdViewProvider {

    View getAdView();
}
