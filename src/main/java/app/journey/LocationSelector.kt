package app.journey

import com.obvovik.core.domain.model.Location
import com.obvovik.core.journey.domain.contract.LocationSelectionContract
import io.reactivex.Scheduler

/**
 * A helper class for the location selection component
 */
class LocationSelector(private val scheduler: Scheduler, private val locationSelectionContract: LocationSelectionContract) {
  /**
   * Sets the given location as the current location in locationSelectionContract
   * and subscribes it on the given scheduler
   *
   * @param location the location to set as the current location
   */
  fun setCurrentLocation(location: Location) = locationSelectionContract
      .setCurrentLocation(location).subscribeOn(scheduler)

  /**
   * Sets the origin leg item as the location passed.
   * Then subscribes it on the given scheduler
   *
   * @param location the location to set as the origin leg item
   */
  fun setOriginLocation(location: Location) = locationSelectionContract
      .setOriginLegItem(location).subscribeOn(scheduler)

}
