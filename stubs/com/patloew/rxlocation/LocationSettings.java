// Device stand-in (see RxLocation): the settings check answers whether the GPS or the network
// provider is on; with no screen to ask the user from, an unmet request answers false.
package com.patloew.rxlocation;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.location.LocationRequest;
import io.reactivex.Single;

public class LocationSettings {
    private final Context context;

    LocationSettings(Context context) { this.context = context; }

    public Single<Boolean> checkAndHandleResolution(LocationRequest request) {
        return Single.fromCallable(() -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        });
    }
}
