// Stand-in for the Google Maps SDK (see LatLng).
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) { super(length); }
}
