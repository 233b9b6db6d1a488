package com.google.firebase.platforminfo;

import settings.LocationSettingsQuery;

/**
 * Stand-in for the Play services remote call (a merged lambda that came out under this name) that
 * checks location settings: it carries the query to the settings client.
 */
public class GlobalLibraryVersionRegistrar {
    public final LocationSettingsQuery query;

    public GlobalLibraryVersionRegistrar(LocationSettingsQuery query) {
        this.query = query;
    }
}
