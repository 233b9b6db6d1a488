package com.google.android.datatransport.runtime.backends;

import android.content.Context;

/** Stand-in for datatransport's MetadataBackendRegistry: a Context and a creation context factory. */
public class MetadataBackendRegistry {
    public final Context context;
    public final CreationContextFactory config;

    public MetadataBackendRegistry(Context context, CreationContextFactory config) {
        this.context = context;
        this.config = config;
    }
}
