// Stand-in for the Google Maps SDK (see LatLng): a line on the map, kept in memory.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds its options fixed; unlike the SDK's Polyline, it offers no setters after being added.
 */
public final class Polyline {
    private final GoogleMap map;
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final List<PatternItem> pattern;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
        pattern = options.getPattern();
    }

    public List<LatLng> getPoints() { return points; }
    public int getColor() { return color; }
    public float getWidth() { return width; }
    public List<PatternItem> getPattern() { return pattern; }

    public void remove() { map.remove(this); }
}
