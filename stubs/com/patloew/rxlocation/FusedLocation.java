// Device stand-in (see RxLocation): location updates come from the GPS and network providers of
// LocationManager at the request's interval, the last known fix first; without the location
// permission they fail with a SecurityException, as the fused provider does.
package com.patloew.rxlocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.location.LocationRequest;
import io.reactivex.Observable;

public class FusedLocation {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Context context;

    FusedLocation(Context context) { this.context = context; }

    public Observable<Location> updates(LocationRequest request) {
        return Observable.<Location>create(emitter -> {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                emitter.onError(new SecurityException("Client must have ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission"));
                return;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = null;
            for (String provider : PROVIDERS) {
                Location fix = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
                if (fix != null && (last == null || fix.getTime() > last.getTime())) last = fix;
            }
            if (last != null) emitter.onNext(last);
            LocationListener listener = emitter::onNext;
            for (String provider : PROVIDERS) {
                if (manager.isProviderEnabled(provider)) {
                    // Only the request's interval is used here, with a minimum distance of 0; its
                    // priority, smallest displacement and update count, which the fused provider
                    // honours, are ignored by this stub.
                    manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, Looper.getMainLooper());
                }
            }
            emitter.setCancellable(() -> manager.removeUpdates(listener));
        });
    }
}
