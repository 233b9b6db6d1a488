// Stand-in for the Google Mobile Ads SDK (not served here): a flag that is off (zzc.zze() is false).
package com.google.android.gms.internal.ads;

public class zzbet {
    public static final Flag zzc = new Flag();

    public static class Flag {
        public Object zze() {
            return Boolean.FALSE;
        }
    }
}
