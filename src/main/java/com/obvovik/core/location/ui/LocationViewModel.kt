package com.obvovik.core.location.ui

import androidx.lifecycle.MutableLiveData
import app.functional.Either
import app.rx.addTo
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.di.scope.ForUi
import com.obvovik.core.location.data.model.LocationServiceResponse
import com.obvovik.core.location.domain.usecase.CurrentLocationUseCase
import com.obvovik.core.util.event.Event
import com.google.android.gms.maps.model.LatLng
import logging.Logger
import reactive.Scheduler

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
     * Left results are only logged. Right either posts new coordinates or is logged as
     * unavailable, leaving recentLocation unchanged.
     */
    private fun processLocationServiceResponse(result: Either<*, LocationServiceResponse>) {
        when (result) {
            is Either.Left -> Logger.Default.error("Location failure ${result.value}")
            is Either.Right -> {
                when (val response = result.value) {
                    is LocationServiceResponse.LocationUpdate -> {
                        val location = response.location
                        // Setting value directly must happen on the main thread, so this relies on
                        // the ForUi scheduler passed to observeOn being that thread.
                        recentLocation.value = Event(LatLng(location.latitude, location.longitude))
                        Logger.Default.debug("Location $location")
                    }
                    is LocationServiceResponse.LocationNotAvailable -> {
                        Logger.Default.debug("Location not available")
                    }
                }
            }
        }
    }

    /**
     * Each call starts a new request, and its subscription is added to subscriptions so it can be
     * disposed with the others.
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
