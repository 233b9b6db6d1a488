package app.measurement;

import android.content.Context;

/** Stand-in for the measurement SDK's Gservices loader (obfuscated name): the Context it reads with. */
public class g3_2 {
    public final Context a;

    public g3_2(Context context) {
        this.a = context;
    }
}
