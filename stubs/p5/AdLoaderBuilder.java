// Stand-in for the Google Mobile Ads SDK (not served here): AdLoader builder. It keeps the ad listener (zzl) so that the
// loader it builds (zze) can report the failure to it.
package p5;

import android.os.RemoteException;

public class AdLoaderBuilder {
    public AdListenerWrapper listener;

    /**
     * Discards the native-ad listener, and zzo discards the options; the SDK's builder passes both
     * on.
     */
    public void zzk(com.google.android.gms.internal.ads.zzbte nativeListener) throws RemoteException {
    }

    public void zzo(com.google.android.gms.internal.ads.zzbfw options) throws RemoteException {
    }

    public void zzl(AdListenerWrapper adListener) throws RemoteException {
        listener = adListener;
    }

    public AdLoaderClient zze() throws RemoteException {
        return new AdLoaderClient(listener);
    }
}
