// Device stand-in for RxLocation's fused location and location settings (they reach the fused
// provider through Google Play services, which Robolectric lacks): they answer from Android's own
// LocationManager, which a test or the host sets. Only the members the app calls.
package com.patloew.rxlocation;

import android.content.Context;

public class RxLocation {
    private final LocationSettings settings;
    private final FusedLocation location;

    public RxLocation(Context context) {
        settings = new LocationSettings(context.getApplicationContext());
        location = new FusedLocation(context.getApplicationContext());
    }

    public LocationSettings settings() { return settings; }

    public FusedLocation location() { return location; }
}
