/*
 * Reads and writes the journey search's chosen time through SearchRouteContract, with each call
 * subscribed on the given scheduler. The three setters store separately the date and time as
 * milliseconds, the travel time option and the departure or arrival type. getTravelTime returns
 * the contract's combined JourneyTravelTime.
 */
package app.traveltime.usecase

import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.SelectedTimeType
import com.obvovik.core.domain.model.TravelTimeOption
import com.obvovik.core.journey.domain.contract.SearchRouteContract
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Stores and reads back the journey search's time: its date and time, departure or arrival, and
 * now or another time, in the search draft the route search reads.
 */
class TravelTimeSelectionUseCase(
    private val scheduler: Scheduler,
    private val searchRouteContract: SearchRouteContract
) {

    /**
     * subscribeOn only moves the work done at subscription. Anything the contract does while this
     * method runs still happens on the caller's thread.
     */
    fun saveSelectedTimeMillis(millis: Long): Completable =
        searchRouteContract.setSelectedDateAndTime(millis).subscribeOn(scheduler)

    fun saveTravelTimeOption(option: TravelTimeOption): Completable =
        searchRouteContract.setSelectedTimeOption(option).subscribeOn(scheduler)

    fun saveSelectedTimeType(type: SelectedTimeType): Completable =
        searchRouteContract.setSelectedTimeType(type).subscribeOn(scheduler)

    fun getSelectedTimeMillis(): Single<Long> =
        searchRouteContract.getSelectedDateAndTime().subscribeOn(scheduler)

    fun getTravelTimeOption(): Single<TravelTimeOption> =
        searchRouteContract.getSelectedTravelTimeOption().subscribeOn(scheduler)

    fun getSelectedTimeType(): Single<SelectedTimeType> =
        searchRouteContract.getSelectedTimeType().subscribeOn(scheduler)

    fun getTravelTime(): Single<JourneyTravelTime> =
        searchRouteContract.getUpdatedJourneyTime().subscribeOn(scheduler)
}
