package com.google.android.gms.measurement.internal;

import java.util.Map;

/** Stand-in for the measurement service's network-response callback. */
public interface NetworkResponseCallback {
    void onResponse(String name, int responseCode, Throwable error, byte[] response, Map headers);
}
