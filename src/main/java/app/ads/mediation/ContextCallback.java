/*
 * Single-method interface that receives a Context through setUp.
 */
package app.ads.mediation;

import android.content.Context;

public interface ContextCallback {

    void setUp(Context context);
}
