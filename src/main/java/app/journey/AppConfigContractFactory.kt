package app.journey

import arrow.core.Either
import arrow.core.Tuple3
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.NearbyStop
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import com.obvovik.core.stops.domain.contract.NearbyStopsContract
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Component for nearby stops and their departures
 *
 */
class StopsSource(private val scheduler: Scheduler,
                               private val domainScheduler: Scheduler,
                               private val nearbyStopsContract: NearbyStopsContract,
                               private val searchRouteContract: SearchRouteContract) {

  /**
   * Returns the nearby stops by subscribing the Single emitted from
   * [nearbyStopsContract.getNearbyStops] on [scheduler].
   *
   * @param latLng the latitude and longitude pair as [LatLng]
   * @param sourceType the type of the data source
   * @return emitted Single instance
   */
  fun loadNearbyStops(latLng: LatLng, sourceType: DataSourceType) =
      nearbyStopsContract.getNearbyStops(latLng, sourceType).subscribeOn(scheduler)

  /**
   * Returns the stop departures by subscribing the Single emitted from
   * [nearbyStopsContract.getStopDepartures] on [scheduler].
   *
   * @param id the id of the nearby stop
   * @param sourceType the type of the data source
   * @return emitted Single instance
   */
  fun loadStopDepartures(id: String, sourceType: DataSourceType) =
      nearbyStopsContract.getStopDepartures(id, sourceType).subscribeOn(scheduler)

  /**
   * Returns the stop departures by subscribing the Single emitted from
   * [nearbyStopsContract.getStopDeparturesByTime] on [scheduler].
   *
   * @param id the id of the nearby stop
   * @return emitted Single instance
   */
  fun loadStopDeparturesByTime(id: String) =
    Single.zip(searchRouteContract.getSelectedDateAndTime(),
        searchRouteContract.getSelectedTimeType(),
        searchRouteContract.getSelectedTravelTimeOption()) { t1, t2, t3 ->
      Tuple3(t1, t2, t3)
    }
        .flatMap {
          // The three selections are passed by position: first is the date and time, second the
          // time type, third the travel time option. Tuple3 is read only by position here, so
          // reordering the combining lambda's arguments would silently swap these fields.
          nearbyStopsContract.getStopDeparturesByTime(
              id,
              it.a,
              it.b,
              it.c)
        }
        .subscribeOn(scheduler)

  /**
   * Returns the laterServices request related to given [href] by subscribing the Single emitted from
   * [nearbyStopsContract.getLaterServices] on [scheduler].
   *
   * @param href the href value for which getLaterServices requested
   * @return emitted Single instance
   */
  fun loadLaterServices(href: String) =
      nearbyStopsContract.getLaterServices(href).subscribeOn(scheduler)

  /**
   * Returns the clicked stop by subscribing the Single emitted from
   * [nearbyStopsContract.getClickedStop] on [domainScheduler].
   *
   * @return emitted Single instance
   */
  fun getClickedStop(): Single<NearbyStop> {
    // StopResultMapper turns the Either from the contract into the NearbyStop this method
    // declares: a Right yields its stop, and a Left is thrown instead of returned.
    return nearbyStopsContract.getClickedStop()
        .map(StopResultMapper)
        .subscribeOn(domainScheduler)
  }

  /**
   * sets the clickedStop as [stop] by subscribing the Completable emitted from
   * [nearbyStopsContract.setClickedStop] on [domainScheduler].
   *
   * @param stop the stop as [NearbyStop] which is set clicked
   * @return emitted Completable instance
   */
  fun setClickedStop(stop: NearbyStop?): Completable =
      nearbyStopsContract.setClickedStop(stop).subscribeOn(domainScheduler)

  // Unwraps the stop result, rethrowing the contained error
  private object StopResultMapper : Function1<Either<Throwable, NearbyStop>, NearbyStop> {

    // Rethrows the contained Throwable itself, not a wrapper, so its type and message are kept.
    override fun invoke(result: Either<Throwable, NearbyStop>): NearbyStop {
      return when (result) {
        is Either.Left -> throw result.a
        is Either.Right -> result.b
      }
    }
  }
}
