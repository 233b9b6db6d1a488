package com.google.android.gms.ads.mediation.customevent;

/** Stand-in for the Mobile Ads SDK's CustomEventAdapter; only its type is used. */
public class CustomEventAdapter {
}
