/*
 * Passes two location queries from the contract through unchanged, except that each is subscribed
 * on the domain-scoped scheduler; callers choose where the results are observed.
 */
package com.obvovik.core.location.domain.usecase

import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.location.domain.contract.CurrentLocationContract
import io.reactivex.Scheduler
import io.reactivex.Single

class CurrentLocationUseCase(
    @ForDomain private val scheduler: Scheduler,
    private val currentLocationContract: CurrentLocationContract
) {

    /**
     * @return location observable
     */
    fun getMostAccurateLocation() =
        currentLocationContract.getMostRecentAccurateLocation()
            .subscribeOn(scheduler)

    /**
     * @return location permission boolean
     */
    fun isLocationPermissionGranted(): Single<Boolean> {
        // The permission answer comes from the contract's location-enabled check.
        return currentLocationContract.isLocationEnabled()
            .subscribeOn(scheduler)
    }
}
