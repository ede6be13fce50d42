/*
 * Wraps a SearchRouteContract so that each call's work is subscribed on a fixed scheduler. Reads
 * of the selected locations, address lookups and updated journey time use scheduler, while leg,
 * route-selection and swap operations use domainScheduler. setLegLocation and
 * setLegToCurrentLocation choose the origin or destination method from a RouteLeg, so callers can
 * handle both legs through one path. Nothing reaches the contract until the returned stream is
 * subscribed.
 */
package app.user2

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.Journey
import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.Location
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single

class RouteSearchUseCase(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val searchRouteContract: SearchRouteContract
) {

    fun getDestinationLocation(): Flowable<Location> {
        return searchRouteContract
            .getSelectedDestinationLocation()
            .subscribeOn(scheduler)
    }

    /**
     * The address, the nullable coordinate and the source type are forwarded to the contract
     * unchanged.
     */
    fun loadLocation(address: String, lng: LatLng?, sourceType: DataSourceType): Single<List<Location>> {
        return searchRouteContract
            .getLocation(address, lng, sourceType)
            .subscribeOn(scheduler)
    }

    fun getOriginLocation(): Flowable<Location> {
        return searchRouteContract
            .getSelectedOriginLocation()
            .subscribeOn(scheduler)
    }

    fun observeUpdatedJourneyTime(): Single<JourneyTravelTime> {
        return searchRouteContract
            .getUpdatedJourneyTime()
            .subscribeOn(scheduler)
    }

    /**
     * subscribeOn only chooses the thread where the contract's work starts, so results arrive on
     * domainScheduler unless the caller adds observeOn.
     */
    fun observeDestinationLegCurrentLocation(): Single<Boolean> {
        return searchRouteContract
            .isDestinationLegItemCurrentLocation()
            .subscribeOn(domainScheduler)
    }

    fun observeOriginLegCurrentLocation(): Single<Boolean> {
        return searchRouteContract
            .isOriginLegItemCurrentLocation()
            .subscribeOn(domainScheduler)

    }

    fun observeRouteSelected(): Single<Boolean> {
        return searchRouteContract
            .isRouteSelectedForSearch()
            .subscribeOn(domainScheduler)

    }

    fun selectRoute(journey: Journey): Completable {
        return searchRouteContract
            .setClickedRoute(journey)
            .subscribeOn(domainScheduler)
    }

    fun setDestinationLeg(location: Location): Completable {
        return searchRouteContract
            .setDestinationLegItem(location)
            .subscribeOn(domainScheduler)
    }

    fun setDestinationLegToCurrentLocation(): Completable {
        return searchRouteContract
            .setDestinationLegItemToCurrentLocation()
            .subscribeOn(domainScheduler)
    }

    fun setLegLocation(routeLeg: RouteLeg, location: Location): Completable {
        // The when has no else branch and covers every RouteLeg, so adding a value to RouteLeg
        // stops this from compiling until it is handled. For example, RouteLeg.DESTINATION goes to
        // setDestinationLeg and runs on domainScheduler.
        return when (routeLeg) {
            RouteLeg.ORIGIN -> setOriginLeg(location)
            RouteLeg.DESTINATION -> setDestinationLeg(location)
        }
    }

    /**
     * Uses the same exhaustive dispatch as setLegLocation, so a new RouteLeg value must be added
     * here too.
     */
    fun setLegToCurrentLocation(routeLeg: RouteLeg): Completable {
        return when (routeLeg) {
            RouteLeg.ORIGIN -> setOriginLegToCurrentLocation()
            RouteLeg.DESTINATION -> setDestinationLegToCurrentLocation()
        }
    }

    fun setOriginLeg(location: Location): Completable {
        return searchRouteContract
            .setOriginLegItem(location)
            .subscribeOn(domainScheduler)
    }

    fun setOriginLegToCurrentLocation(): Completable {
        return searchRouteContract
            .setOriginLegItemToCurrentLocation()
            .subscribeOn(domainScheduler)
    }

    /**
     * The returned Completable emits no value and only signals completion or an error from the
     * contract's swap.
     */
    fun swapSelectedRoutes(): Completable {
        return searchRouteContract
            .swapSelectedRoutes()
            .subscribeOn(domainScheduler)
    }
}
