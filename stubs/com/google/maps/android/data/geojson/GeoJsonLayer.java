package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-maps-utils' GeoJsonLayer (the library is not served): the members the zone
 * screens call. addLayerToMap draws each Polygon and MultiPolygon of a GeoJSON object (a
 * FeatureCollection, a Feature or a bare geometry) on the map with the default polygon style.
 */
public class GeoJsonLayer {
    private final GoogleMap map;
    private final JSONObject geoJson;
    private final GeoJsonPolygonStyle defaultPolygonStyle = new GeoJsonPolygonStyle();

    public GeoJsonLayer(GoogleMap map, JSONObject geoJson) {
        this.map = map;
        this.geoJson = geoJson;
    }

    public GeoJsonPolygonStyle getDefaultPolygonStyle() {
        return defaultPolygonStyle;
    }

    public void addLayerToMap() {
        List<List<List<LatLng>>> polygons = new ArrayList<>();
        collect(geoJson, polygons);
        for (List<List<LatLng>> rings : polygons) {
            if (rings.isEmpty()) {
                continue;
            }
            PolygonOptions options = new PolygonOptions().addAll(rings.get(0))
                    .geodesic(defaultPolygonStyle.isGeodesic())
                    .fillColor(defaultPolygonStyle.getFillColor())
                    .strokeColor(defaultPolygonStyle.getStrokeColor());
            for (List<LatLng> hole : rings.subList(1, rings.size())) {
                options.addHole(hole);
            }
            map.addPolygon(options);
        }
    }

    private static void collect(JSONObject object, List<List<List<LatLng>>> polygons) {
        if (object == null) {
            return;
        }
        // Unlike the library, which also draws points, lines, their Multi forms and
        // GeometryCollection members, this stub skips every type but Polygon and MultiPolygon.
        String type = object.optString("type");
        if ("FeatureCollection".equals(type)) {
            JSONArray features = object.optJSONArray("features");
            for (int i = 0; features != null && i < features.length(); i++) {
                collect(features.optJSONObject(i), polygons);
            }
        } else if ("Feature".equals(type)) {
            collect(object.optJSONObject("geometry"), polygons);
        } else if ("Polygon".equals(type)) {
            polygons.add(rings(object.optJSONArray("coordinates")));
        } else if ("MultiPolygon".equals(type)) {
            JSONArray coordinates = object.optJSONArray("coordinates");
            for (int i = 0; coordinates != null && i < coordinates.length(); i++) {
                polygons.add(rings(coordinates.optJSONArray(i)));
            }
        }
    }

    /** GeoJSON positions are [longitude, latitude]. */
    private static List<List<LatLng>> rings(JSONArray coordinates) {
        List<List<LatLng>> rings = new ArrayList<>();
        for (int i = 0; coordinates != null && i < coordinates.length(); i++) {
            JSONArray ring = coordinates.optJSONArray(i);
            List<LatLng> points = new ArrayList<>();
            for (int j = 0; ring != null && j < ring.length(); j++) {
                JSONArray position = ring.optJSONArray(j);
                points.add(new LatLng(position.optDouble(1), position.optDouble(0)));
            }
            rings.add(points);
        }
        return rings;
    }
}
