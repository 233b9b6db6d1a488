// Stand-in for the Google Mobile Ads SDK (not served here): AdLoader builder. It keeps the ad listener (zzl) so that the
// loader it builds (zze) can report the failure to it.
package p5;

import android.os.RemoteException;

public class l0_2 {
    public u3_2 listener;

    public void zzk(com.google.android.gms.internal.ads.zzbte nativeListener) throws RemoteException {
    }

    public void zzo(com.google.android.gms.internal.ads.zzbfw options) throws RemoteException {
    }

    public void zzl(u3_2 adListener) throws RemoteException {
        listener = adListener;
    }

    public e3_2 zze() throws RemoteException {
        return new e3_2(listener);
    }
}
