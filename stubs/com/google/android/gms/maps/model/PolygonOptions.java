// Stand-in for the Google Maps SDK (see LatLng): what a filled area on the map is made of.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps points, holes and colours, but its geodesic flag is stored only: this stub's Polygon never
 * copies it.
 */
public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private final List<List<LatLng>> holes = new ArrayList<>();
    private boolean geodesic;
    private int fillColor;
    private int strokeColor = 0xFF000000;

    public PolygonOptions addAll(Iterable<LatLng> points) { for (LatLng p : points) this.points.add(p); return this; }
    public PolygonOptions addHole(Iterable<LatLng> hole) { List<LatLng> h = new ArrayList<>(); for (LatLng p : hole) h.add(p); holes.add(h); return this; }
    public PolygonOptions geodesic(boolean geodesic) { this.geodesic = geodesic; return this; }
    public PolygonOptions fillColor(int color) { fillColor = color; return this; }
    public PolygonOptions strokeColor(int color) { strokeColor = color; return this; }

    public List<LatLng> getPoints() { return points; }
    public List<List<LatLng>> getHoles() { return holes; }
    public boolean isGeodesic() { return geodesic; }
    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }
}
