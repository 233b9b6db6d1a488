// Stand-in for the Google Mobile Ads SDK (not served here): the SDK's flag set (zza loads it, zzkt one flag).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbdc {
    public static final Object zzkt = new Object();

    public static void zza(Context context) {
    }
}
