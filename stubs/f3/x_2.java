// Stand-in for the Google Mobile Ads SDK (not served here): the Runnable that loads an AdLoader's request off the main thread.
package f3;

import android.os.RemoteException;

public class x_2 implements Runnable {
    public final h5.d_2 a;
    public final p5.r2_2 b;

    public x_2(h5.d_2 adLoader, p5.r2_2 request) {
        a = adLoader;
        b = request;
    }

    @Override
    public void run() {
        try {
            a.c.zzg(a.a.a(a.b, b));
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzcbn.zzh("Failed to load ad.", e);
        }
    }
}
