package x4;

import android.content.Context;

/** Stand-in for datatransport's backend registry (obfuscated name): a Context and a configuration. */
public class g_2 {
    public final Context context;
    public final e_2 config;

    public g_2(Context context, e_2 config) {
        this.context = context;
        this.config = config;
    }
}
