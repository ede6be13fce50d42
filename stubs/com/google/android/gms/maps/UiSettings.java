// Stand-in for the Google Maps SDK (see model/LatLng): the map's own controls, kept as flags.
package com.google.android.gms.maps;

/**
 * Holds the four control flags only; unlike the SDK's UiSettings, changing one draws or hides
 * nothing.
 */
public final class UiSettings {
    private boolean myLocationButton = true, mapToolbar = true, compass = true, zoomControls = false;

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
}
