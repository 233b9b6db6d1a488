/*
 * Single-method interface that receives a Context through initialize.
 */
package app.ads.mediation;

import android.content.Context;

public interface ContextInitializer {

    void initialize(Context context);
}
