/*
 * Forwards route search work to SearchRouteContract. Location lookups subscribe on scheduler,
 * while writes to the selected origin, destination and travel time subscribe on domainScheduler.
 * setLegItem picks the origin or destination setter by leg, then either stores the given location
 * or switches that leg to the current location.
 */
package app.route.usecase

import io.reactivex.Completable
import io.reactivex.Scheduler
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.Location
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.google.android.gms.maps.model.LatLng

/**
 * Search for Route Use case
 *
 * Contains use cases related to route leg location and journey item
 */
class RouteSearchUseCase(
  private val scheduler: Scheduler,
  private val domainScheduler: Scheduler,
  private val searchRouteContract: SearchRouteContract
) {

  fun getLocation(address: String, lng: LatLng?, sourceType: DataSourceType) =
    searchRouteContract.getLocation(address, lng, sourceType).subscribeOn(scheduler)

  /**
   * The when returns the chosen branch's result, and subscribeOn applies to whichever branch ran.
   * When currentLocation is true, the location argument is ignored.
   */
  fun setLegItem(location: Location, routeLeg: RouteLeg, currentLocation: Boolean = false) =
    when (routeLeg) {
      RouteLeg.ORIGIN -> setOriginItem(location, currentLocation)
      RouteLeg.DESTINATION -> setDestinationItem(location, currentLocation)
    }.subscribeOn(domainScheduler)

  private fun setOriginItem(location: Location, currentLocation: Boolean) = if (!currentLocation)
    searchRouteContract.setOriginLegItem(location)
  else searchRouteContract.setOriginLegItemToCurrentLocation()

  private fun setDestinationItem(location: Location, currentLocation: Boolean) = if (!currentLocation)
    searchRouteContract.setDestinationLegItem(location)
  else searchRouteContract.setDestinationLegItemToCurrentLocation()

  /**
   * Time option, time type and date-time are written one after another, and each starts only when
   * the previous one completes. An error in any step skips the remaining steps and ends the
   * Completable with that error.
   */
  fun setTravelTime(journeyItem: JourneyTravelTime): Completable =
    searchRouteContract.setSelectedTimeOption(journeyItem.selectedTravelTimeOption)
      .andThen(searchRouteContract.setSelectedTimeType(journeyItem.selectedTravelType))
      .andThen(searchRouteContract.setSelectedDateAndTime(journeyItem.timeInMillis))
      .subscribeOn(domainScheduler)
}
