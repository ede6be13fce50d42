// Stand-in for the Google Maps SDK (see model/LatLng): a camera move, applied to the camera kept in memory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition(target, zoom != null ? zoom : from.zoom, from.tilt, from.bearing);
    }
}
