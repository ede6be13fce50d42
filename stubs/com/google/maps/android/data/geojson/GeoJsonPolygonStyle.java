/*
 * Holds only geodesic and two colours, none of the library's other polygon settings.
 */
package com.google.maps.android.data.geojson;

/** Stand-in for android-maps-utils' GeoJsonPolygonStyle: the style GeoJsonLayer draws polygons with. */
public class GeoJsonPolygonStyle {
    private boolean geodesic;
    private int fillColor;
    private int strokeColor = 0xFF000000;

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}
