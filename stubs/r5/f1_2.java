package r5;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfqv;

/** Stand-in for a Mobile Ads SDK utility (obfuscated name). Ads are not rebuilt: it does nothing. */
public class f1_2 {
    public static zzfqv k;

    public static void j(Context context, String stored, String value) {
    }
}
