package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK internal handler; only its type is used. */
public class zzfqv {
}
