// Stand-in for the Google Maps SDK (see LatLng): one step of a line's stroke pattern.
package com.google.android.gms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) { this.length = length; }
}
