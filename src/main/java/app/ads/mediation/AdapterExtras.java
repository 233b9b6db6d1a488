/*
 * Holds an extras Bundle in a final field that the constructor sets once.
 */
package app.ads.mediation;

import android.os.Bundle;

public class AdapterExtras {
    public final Bundle extras;

    public AdapterExtras(com.google.android.gms.ads.a_2 adapter,
                                   Bundle extras) {
        this.extras = extras;
    }
}
