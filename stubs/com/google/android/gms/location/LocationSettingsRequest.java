package com.google.android.gms.location;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

/** Stand-in for Play services' LocationSettingsRequest: the requests and the dialog options. */
public class LocationSettingsRequest {
    public final List<LocationRequest> requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
