package com.google.android.gms.ads.mediation.customevent;

/** Stand-in for the Mobile Ads SDK's CustomEventInterstitialListener; no method is implemented. */
public interface CustomEventInterstitialListener {
}
