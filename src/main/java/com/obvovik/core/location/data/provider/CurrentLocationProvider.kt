/*
 * Supplies device location as RxJava streams of Either, with Left holding a Throwable and Right a
 * LocationServiceResponse. One process-wide instance wraps RxLocation. Both the one-shot and the
 * periodic requests go through getLocation, which turns stream errors and completion into items.
 */
package com.obvovik.core.location.data.provider

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.obvovik.core.location.data.model.LocationServiceResponse
import com.obvovik.core.location.domain.contract.CurrentLocationContract
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import arrow.core.Either
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

class CurrentLocationProvider(
    private val context: Context
) : CurrentLocationContract {

    companion object {
        /**
         * High accuracy with a 1000 ms interval, used by the one-shot read.
         */
        val HIGH_PRIO_1SEC_REQUEST: LocationRequest =
            LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000)

        @Volatile
        private var INSTANCE: CurrentLocationProvider? = null

        /**
         * Double-checked locking: the second check inside synchronized stops two threads from each
         * building an instance. Only the first caller's context is kept.
         */
        fun getInstance(context: Context) = INSTANCE ?: synchronized(this) {
            INSTANCE ?: CurrentLocationProvider(context).also {
                INSTANCE = it
            }
        }
    }

    private val rxLocation = RxLocation(context)
    private val locationManagerDelegate = lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val locationManager get() = locationManagerDelegate.value

    private val settingsClientDelegate = lazy {
        LocationServices.getSettingsClient(context)
    }

    private val settingsClient get() = settingsClientDelegate.value

    /**
     * If the settings check reports true, the first update is taken; otherwise
     * Right(LocationNotAvailable) is returned. Errors end up as Left, so the Single does not fail.
     */
    override fun getMostRecentAccurateLocation(): Single<Either<Throwable, LocationServiceResponse>> =
        rxLocation
            .settings()
            .checkAndHandleResolution(HIGH_PRIO_1SEC_REQUEST)
            .flatMap { enabled ->
                if (enabled) {
                    getLocation(HIGH_PRIO_1SEC_REQUEST)
                        .take(1)
                        .singleOrError()
                } else {
                    Single.fromCallable { Either.right(LocationServiceResponse.LocationNotAvailable) }
                }
            }
            .onErrorReturn { Either.left(it) }

    override fun isLocationEnabled(): Single<Boolean> {
        // Evaluated when the method is called, not on subscription. Without ACCESS_FINE_LOCATION
        // the result is false; with it, either GPS or network being enabled gives true.
        val locationEnabled = if (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PERMISSION_GRANTED
        ) {
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            gpsEnabled || networkEnabled
        } else {
            false
        }
        return Single.just(locationEnabled)
    }

    override fun requestPeriodicUpdatesMillis(intervalMillis: Long): Flowable<Either<Throwable, LocationServiceResponse>> {
        val timedRequestBuilder = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(intervalMillis)
        // LATEST drops all but the newest item when downstream lags behind. For example, an
        // intervalMillis of 5000 asks for a fix about every five seconds.
        return getLocation(timedRequestBuilder).toFlowable(BackpressureStrategy.LATEST)
    }

    private fun getLocation(request: LocationRequest) =
        rxLocation
            .location()
            .updates(request)
            .materialize()
            .map { incomingStreamElement ->
                when {
                    incomingStreamElement.isOnNext -> incomingStreamElement.value?.let {
                        Either.right(LocationServiceResponse.LocationUpdate(it))
                    }
                    incomingStreamElement.isOnError -> incomingStreamElement.error?.let {
                        Either.left(it)
                    }
                    else -> null
                } ?: Either.right(LocationServiceResponse.LocationNotAvailable)
            }

}
