/*
 * Backs a screen that searches places, saves, selects and deletes favourite locations, and loads a
 * saved journey into the route search. Each action starts an Rx chain on a use case, observes on
 * the injected scheduler, and turns the outcome into LiveData events for the view, with every
 * subscription added to subscriptions. Save and delete fall back to selectedLocation when no
 * location is passed. Both read locationType when their result arrives, so the view should set it,
 * and routeLeg for resolveLocation, before calling.
 */
package app.locationsearch

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.favourites.item.FavouriteJourneyItem
import app.favourites.item.FavouriteLocationItem
import app.favourites.item.FavouriteLocationSearchItem
import app.route.usecase.RouteSearchUseCase
import com.obvovik.core.Activities
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import com.obvovik.core.intentTo
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.util.event.Event
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

class FavouriteLocationViewModel(
    private val scheduler: Scheduler,
    private val favouriteLocationsUseCase: FavouritesUseCase,
    private val favouriteLocationSearchUseCase: RouteSearchUseCase,
    appConfigUseCase: AppConfigUseCase,
    saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
) : BaseViewModel(), CustomSearchField.SearchLocationViewModel {


    /**
     * Carried by navigationEvents; this class only ever emits BACK.
     */
    enum class NavigationTarget {
        BACK,
        FORWARD
    }


    val searchResults = MutableLiveData<List<FavouriteLocationSearchItem>>(emptyList())

    val selectedLocation = MutableLiveData<Location?>(null)

    val navigationEvents = MutableLiveData<Event<NavigationTarget>>()

    /**
     * Pairs the locationType current when the result arrives with true after a save or false after
     * a delete; errorEvents uses the same pairing for failures.
     */
    val locationEvents = MutableLiveData<Event<Pair<LocationType, Boolean>>>()

    val errorEvents = MutableLiveData<Event<Pair<LocationType, Boolean>>>()

    private val _helpData = MutableLiveData<String>()

    val helpData: LiveData<String>
        get() = _helpData

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this must stay above the
     * init block that calls loadHelpData.
     */
    private val helpDelegate = HelpDelegate(HelpDelegate.Type.ACCOUNT,
        scheduler,
        this,
        _helpData,
        appConfigUseCase,
        saveCurrentZoneUseCase)

    /**
     * While this is Other, saveAndSelectLocation does nothing and emits no event.
     */
    var locationType: LocationType = LocationType.Other

    /**
     * The leg that resolveLocation writes to.
     */
    var routeLeg: RouteLeg = RouteLeg.DESTINATION

    init {
        helpDelegate.loadHelpData()
    }

    fun saveAndSelectLocation(
        name: String,
        location: Location? = null,
        navigateBack: Boolean = true,
    ) {
        // An explicit location wins over the selected one; if both are null the call returns
        // silently.
        val locationItem = location ?: selectedLocation.value ?: return
        val locationId = locationItem.id
        // A blank id such as "" or "  " also returns with no error event.
        if (locationId.isBlank()) return
        val category = locationType
        if (category != LocationType.Other) {
            // The alias is set on the passed object itself, so it stays changed even if the push
            // fails.
            locationItem.alias = name
            favouriteLocationsUseCase.pushAndSelectSavedLocation(category, locationItem)
                .observeOn(scheduler)
                .subscribe(
                    { publishSaveResult(navigateBack) },
                    { handleError(it); errorEvents.value = Event(locationType to true) }
                )
                .addTo(subscriptions)
        }
    }

    private fun publishSaveResult(navigateBack: Boolean) {
        if (navigateBack) {
            navigationEvents.value = Event(NavigationTarget.BACK)
        }
        // If locationType changes between the call and this callback, the event carries the new
        // value.
        locationEvents.value = Event(locationType to true)
    }

    fun resolveLocation(data: FavouriteLocationItem) {
        // Completion only emits loading true; no navigation happens here.
        favouriteLocationSearchUseCase.setLegItem(data.location, routeLeg)
            .observeOn(scheduler)
            .subscribe(
                { loading.value = Event(true) },
                { handleError(it) }
            )
            .addTo(subscriptions)
    }

    /**
     * andThen runs the steps in order: travel time, then origin, then destination, each after the
     * previous completes. A failure skips the remaining steps and goes to handleError. Each leg
     * passes true as its third argument when its locationType is CurrentLocation. On success,
     * destination receives the intent factory.
     */
    fun resolveJourney(data: FavouriteJourneyItem) {
        favouriteLocationSearchUseCase
            .setTravelTime(data.journey.selectedTime)
            .andThen(
                favouriteLocationSearchUseCase.setLegItem(
                    data.journey.origin,
                    RouteLeg.ORIGIN,
                    data.journey.origin.locationType == LocationType.CurrentLocation
                )
            )
            .andThen(
                favouriteLocationSearchUseCase.setLegItem(
                    data.journey.destination,
                    RouteLeg.DESTINATION,
                    data.journey.destination.locationType == LocationType.CurrentLocation
                )
            )
            .observeOn(scheduler)
            .subscribe(
                { destination.value = createDestination(JalviTorIntentMapper) },
                { handleError(it) }
            )
            .addTo(subscriptions)
    }

    override fun clearOngoingSearches() {
        searchResults.value = emptyList()
    }

    fun deleteLocation(
        location: Location? = null,
        navigateBack: Boolean = true,
    ) {
        // Unlike saving, there is no blank-id or locationType check before deleting.
        val locationToDelete = location ?: selectedLocation.value ?: return
        favouriteLocationsUseCase.delete(locationToDelete)
            .observeOn(scheduler)
            .subscribe(
                { publishDeleteResult(navigateBack) },
                { handleError(it); errorEvents.value = Event(locationType to false) }
            )
            .addTo(subscriptions)
    }

    private fun publishDeleteResult(navigateBack: Boolean) {
        if (navigateBack) {
            navigationEvents.value = Event(NavigationTarget.BACK)
        }
        locationEvents.value = Event(locationType to false)
    }

    /**
     * A single stateless function object that builds the intent for the next screen.
     */
    private object JalviTorIntentMapper : (Context) -> Intent {
        override fun invoke(context: Context) = Activities.JalviTorActivity.intentTo()
    }

    /**
     * The closure runs through doFinally after success, error or disposal.
     */
    override fun searchPlace(text: String, closure: () -> Unit) {
        showLoading(true)
        // zip waits for both sources. With 2 recent and 3 network matches, the list has 5 items,
        // recent first. If either source fails, searchResults keeps its old value.
        if (text.isNotEmpty()) {
            // Recent matches come first, followed by the network results
            Single.zip(
                favouriteLocationsUseCase.listRecentByName(text).toList(),
                favouriteLocationSearchUseCase.getLocation(text, null, DataSourceType.NETWORK),
                { list1: List<Location>, list2: List<Location> -> list1 + list2 }
            )
                .observeOn(scheduler)
                .doFinally(closure)
                .subscribe(
                    { results -> searchResults.value = results.map { FavouriteLocationSearchItem(it) } },
                    { handleError(it) }
                )
                .addTo(subscriptions)
        } else {
            // With empty text only recent locations are listed, gathered by toList into one list
            // before publishing.
            favouriteLocationsUseCase.listRecent()
                .toList()
                .observeOn(scheduler)
                .doFinally(closure)
                .subscribe(
                    { list -> searchResults.value = list.map { FavouriteLocationSearchItem(it) } },
                    { handleError(it) }
                )
                .addTo(subscriptions)
        }
    }
}
