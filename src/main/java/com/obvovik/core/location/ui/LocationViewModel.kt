/*
 * Turns location queries into LiveData events for the UI. Each public method subscribes to a
 * use-case stream, observes it on the UI scheduler and adds the subscription to the base class's
 * subscriptions, while stream errors go to handleError. Location results arrive as an Either, and
 * only a successful LocationUpdate produces a value.
 */
package com.obvovik.core.location.ui

import androidx.lifecycle.MutableLiveData
import arrow.core.Either
import app.rx.addTo
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.di.scope.ForUi
import com.obvovik.core.location.data.model.LocationServiceResponse
import com.obvovik.core.location.domain.usecase.CurrentLocationUseCase
import com.obvovik.core.util.event.Event
import com.google.android.gms.maps.model.LatLng
import timber.log.Timber
import io.reactivex.Scheduler

/**
 * A viewmodel that retrieves the location and location permission status
 */
class LocationViewModel(
    @ForUi private val scheduler: Scheduler,
    private val currentLocationUseCase: CurrentLocationUseCase
) : BaseViewModel() {
    val isLocationPermissionGranted = MutableLiveData<Event<Boolean>>()
    val recentLocation = MutableLiveData<Event<LatLng>>()

    /**
     * Left results and LocationNotAvailable are only logged, so recentLocation keeps its previous
     * value in those cases.
     */
    private fun processLocationServiceResponse(result: Either<*, LocationServiceResponse>) {
        when (result) {
            is Either.Left -> Timber.e("Location failure ${result.a}")
            is Either.Right -> {
                when (val response = result.b) {
                    is LocationServiceResponse.LocationUpdate -> {
                        val location = response.location
                        // LiveData.setValue must be called on the main thread, so this depends on
                        // the observeOn(scheduler) in getMostRecentLocation.
                        recentLocation.value = Event(LatLng(location.latitude, location.longitude))
                        Timber.d("Location $location")
                    }
                    is LocationServiceResponse.LocationNotAvailable -> {
                        Timber.d("Location not available")
                    }
                }
            }
        }
    }

    /**
     * Each call adds another subscription, and repeated calls each post their own event.
     */
    fun checkLocationPermission() {
        currentLocationUseCase.isLocationPermissionGranted()
            .observeOn(scheduler)
            .subscribe(
                { isLocationPermissionGranted.value = Event(it) },
                { handleError(it) }

            ).addTo(subscriptions)
    }

    fun getMostRecentLocation() {
        currentLocationUseCase.getMostAccurateLocation()
            .observeOn(scheduler)
            .subscribe(
                { processLocationServiceResponse(it) },
                { handleError(it) }

            ).addTo(subscriptions)
    }
}
