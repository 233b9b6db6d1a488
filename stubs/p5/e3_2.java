// Stand-in for the Google Mobile Ads SDK (not served here): the AdLoader's loader. zzg() loads nothing: it reports "no fill" to
// the ad listener, when there is one, on the main looper.
package p5;

import android.os.RemoteException;

public class e3_2 {
    public final u3_2 listener;

    public e3_2(u3_2 listener) {
        this.listener = listener;
    }

    public e3_2(f3_2 empty) {
        this.listener = null;
    }

    public void zzg(r2_2 request) throws RemoteException {
        if (listener != null) {
            h5.k_2.report("native ad", () -> listener.a.onAdFailedToLoad(h5.k_2.noFill()));
        }
    }
}
