package app.user2

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.Journey
import com.obvovik.core.domain.model.Location
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.google.android.gms.maps.model.LatLng
import n8.b_2
import n8.f_2
import n8.x_2
import n8.y_2

/**
 * Location and journey-time reads go through scheduler. Leg and route-selection queries and every
 * setter go through domainScheduler.
 */
class RouteSearchUseCase(
    private val scheduler: x_2,
    private val domainScheduler: x_2,
    private val searchRouteContract: SearchRouteContract
) {

    fun getDestinationLocation(): f_2 {
        return searchRouteContract
            .getSelectedDestinationLocation()
            .i0(scheduler)
    }

    /**
     * lng may be null and is passed to the contract unchanged.
     */
    fun loadLocation(address: String, lng: LatLng?, sourceType: DataSourceType): y_2 {
        return searchRouteContract
            .getLocation(address, lng, sourceType)
            .H(scheduler)
    }

    fun getOriginLocation(): f_2 {
        return searchRouteContract
            .getSelectedOriginLocation()
            .i0(scheduler)
    }

    fun observeUpdatedJourneyTime(): y_2 {
        return searchRouteContract
            .getUpdatedJourneyTime()
            .H(scheduler)
    }

    /**
     * Runs on domainScheduler, unlike the location reads above.
     */
    fun observeDestinationLegCurrentLocation(): y_2 {
        return searchRouteContract
            .isDestinationLegItemCurrentLocation()
            .H(domainScheduler)
    }

    fun observeOriginLegCurrentLocation(): y_2 {
        return searchRouteContract
            .isOriginLegItemCurrentLocation()
            .H(domainScheduler)

    }

    fun observeRouteSelected(): y_2 {
        return searchRouteContract
            .isRouteSelectedForSearch()
            .H(domainScheduler)

    }

    /**
     * Every setter below applies domainScheduler, so callers need not pick one.
     */
    fun selectRoute(journey: Journey): b_2 {
        return searchRouteContract
            .setClickedRoute(journey)
            .u(domainScheduler)
    }

    fun setDestinationLeg(location: Location): b_2 {
        return searchRouteContract
            .setDestinationLegItem(location)
            .u(domainScheduler)
    }

    fun setDestinationLegToCurrentLocation(): b_2 {
        return searchRouteContract
            .setDestinationLegItemToCurrentLocation()
            .u(domainScheduler)
    }

    /**
     * Exhaustive over RouteLeg, so a new enum value will not compile until it gets a branch here.
     */
    fun setLegLocation(routeLeg: RouteLeg, location: Location): b_2 {
        return when (routeLeg) {
            RouteLeg.ORIGIN -> setOriginLeg(location)
            RouteLeg.DESTINATION -> setDestinationLeg(location)
        }
    }

    /**
     * Same mapping as setLegLocation, but the leg follows the current location instead of a given
     * one.
     */
    fun setLegToCurrentLocation(routeLeg: RouteLeg): b_2 {
        return when (routeLeg) {
            RouteLeg.ORIGIN -> setOriginLegToCurrentLocation()
            RouteLeg.DESTINATION -> setDestinationLegToCurrentLocation()
        }
    }

    fun setOriginLeg(location: Location): b_2 {
        return searchRouteContract
            .setOriginLegItem(location)
            .u(domainScheduler)
    }

    fun setOriginLegToCurrentLocation(): b_2 {
        return searchRouteContract
            .setOriginLegItemToCurrentLocation()
            .u(domainScheduler)
    }

    fun swapSelectedRoutes(): b_2 {
        return searchRouteContract
            .swapSelectedRoutes()
            .u(domainScheduler)
    }
}
