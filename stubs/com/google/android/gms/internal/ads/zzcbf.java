package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads SDK internal: takes a string value. */
public interface zzcbf {
    boolean zza(String value);
}
