// Stand-in for the Google Mobile Ads SDK (not served here): the AdLoader's loader. zzg() loads nothing: it reports "no fill" to
// the ad listener, when there is one, on the main looper.
package p5;

import android.os.RemoteException;
import com.google.android.gms.ads.LoadAdError;

public class AdLoaderClient {
    public final AdListenerWrapper listener;

    public AdLoaderClient(AdListenerWrapper listener) {
        this.listener = listener;
    }

    public AdLoaderClient(EmptyLoader empty) {
        this.listener = null;
    }

    public void zzg(BuiltRequest request) throws RemoteException {
        if (listener != null) {
            LoadAdError.report("native ad", () -> listener.adListener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
