package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement SDK's dynamite service; only its type is used. */
public class AppMeasurementDynamiteService {
}
