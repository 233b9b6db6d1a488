package app.measurement;

import android.content.Context;

/** Stand-in for the measurement SDK's Gservices loader: the Context it reads with. */
public class GservicesLoader {
    public final Context context;

    public GservicesLoader(Context context) {
        this.context = context;
    }
}
