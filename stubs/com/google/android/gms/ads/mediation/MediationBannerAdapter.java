// Stand-in for the Google Mobile Ads SDK (not served here): MediationBannerAdapter (a type only).
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdapter {
}
