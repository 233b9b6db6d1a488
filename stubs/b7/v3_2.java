package b7;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in for the measurement service's network monitor (obfuscated name). */
public class v3_2 {
    public final Context context;

    public v3_2(Context context) {
        this.context = context;
    }

    /** Whether a network is connected. */
    public boolean c() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
