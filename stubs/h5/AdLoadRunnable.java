// Stand-in for the Google Mobile Ads SDK (not served here): the Runnable that loads an AdLoader's request off the main thread.
package h5;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

public class AdLoadRunnable implements Runnable {
    public final AdLoader adLoader;
    public final p5.BuiltRequest request;

    public AdLoadRunnable(AdLoader adLoader, p5.BuiltRequest request) {
        this.adLoader = adLoader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            adLoader.loader.zzg(adLoader.requestMaker.a(adLoader.context, request));
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzcbn.zzh("Failed to load ad.", e);
        }
    }
}
