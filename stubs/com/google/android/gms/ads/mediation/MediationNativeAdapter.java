// Stand-in for the Google Mobile Ads SDK (not served here): MediationNativeAdapter (a type only).
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
