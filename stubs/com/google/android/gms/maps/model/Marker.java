// Stand-in for the Google Maps SDK (see LatLng): a marker on the map, kept in memory; its info
// window is the view the map's InfoWindowAdapter gives.
package com.google.android.gms.maps.model;

import android.view.View;
import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private final boolean flat;
    private boolean visible = true;
    private View infoWindow;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
        flat = options.isFlat();
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public boolean isFlat() { return flat; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public void remove() {
        hideInfoWindow();
        map.remove(this);
    }

    public void showInfoWindow() {
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        View view = adapter == null ? null : adapter.getInfoWindow(this);
        infoWindow = view != null ? view : adapter == null ? null : adapter.getInfoContents(this);
        map.setShownInfoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindow = null;
        if (map.getShownInfoWindow() == this) map.setShownInfoWindow(null);
    }

    public boolean isInfoWindowShown() { return map.getShownInfoWindow() == this; }

    /** The view the adapter gave for the shown info window (null for the map's default one). */
    public View getInfoWindow() { return infoWindow; }
}
