/*
 * Lets the user pick a location for one route leg (origin or destination), from typed search
 * results, stored favourites or the device's current location. searchPlace chooses a source by
 * query length and hands it to subscribeToSearch, which sorts and filters the results.
 * subscribeToSearch keeps the raw Location list in searchResults and posts matching view data.
 * setSelectedItem later resolves a tapped row by its index in that same list and writes the leg
 * through the route use case, signalling completionEvent when done. Every subscriber callback is
 * observed on the injected scheduler, and routeLeg must be set before any path that reads it.
 */
package app.location.list

import android.Manifest
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseApplication
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.domain.model.Position
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import com.obvovik.core.intentTo
import com.obvovik.core.journey.RouteLeg
import com.obvovik.core.util.EnumUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.clearSubscriptions
import com.obvovik.core.util.event.Event
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import app.journey.LocationSelector
import app.location.mapper.LocationMapper
import app.location.mapper.LocationSlotMapper
import journey.model.LegStyle
import journey.model.LocationOption
import journey.model.LocationViewData
import resources.R
import timber.log.Timber
import app.user2.RouteSearchUseCase
import app.user2.UserSignInSchedulers

open class LocationSearchViewModel(
        private val scheduler: Scheduler,
        private val searchRouteUseCase: RouteSearchUseCase,
        private val favouriteLocationsUseCase: FavouritesUseCase,
        private val locationViewDataMapper: LocationMapper,
        private val shortCutViewDataMapper: LocationSlotMapper,
        private val resourceUtil: ResourceUtil,
        private val isUserGuestUseCase: UserSignInSchedulers,
        private val currentLocationSearchUseCase: LocationSelector
) : BaseViewModel(), CustomSearchField.SearchLocationViewModel {
    /**
     * lateinit: getCurrentLocationMaybe and fetchRouteToLocation read this field, so
     * updateRouteLeg must run first, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var routeLeg: RouteLeg
    /**
     * Its name is used in subscribeToSearch to drop the already-chosen location from every result
     * list.
     */
    private var selectedLocation: LocationViewData? = null
    /**
     * Passed to loadLocation only for queries of three or more characters, and may still be null
     * there.
     */
    private var currentLatLng: LatLng? = null

    val searchResultsLiveData: MutableLiveData<Event<List<LocationViewData>>> = MutableLiveData<Event<List<LocationViewData>>>()
    val completionEvent: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()
    val mapRouteLiveData: MutableLiveData<Event<Location>> = MutableLiveData()
    val locationPairLiveData: MutableLiveData<Pair<LegStyle, LegStyle>> = MutableLiveData<Pair<LegStyle, LegStyle>>()
    val guestLiveData: MutableLiveData<Event<Pair<Int, LocationViewData>>> = MutableLiveData()
    /**
     * Raw locations in the same order as the last view-data list posted, so a row index from the
     * UI is an index into this list. It is cleared at the start of each search and refilled when
     * results arrive.
     */
    private val searchResults: MutableList<Location> = ArrayList()
    /**
     * Kept apart from subscriptions so that clearOngoingSearches can cancel searches alone. Each
     * search disposable is also added to subscriptions.
     */
    private val searchSubscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * Only gates the synthetic current-location row in getCurrentLocationMaybe; favourites
     * themselves are still searched.
     */
    private var favouritesEnabled: Boolean = true

    /**
     * Uses the leg passed in, not the routeLeg field.
     */
    private fun fetchRoute(routeLeg: RouteLeg) {
        searchRouteUseCase.setLegToCurrentLocation(routeLeg)
                .observeOn(scheduler)
                .subscribe({
                    completionEvent.value = Event(true)
                }, {
                    handleError(it)
                }).addTo(subscriptions)

    }

    /**
     * Uses the routeLeg field, so updateRouteLeg must have been called.
     */
    private fun fetchRouteToLocation(location: Location) {
        searchRouteUseCase.setLegLocation(routeLeg, location)
                .observeOn(scheduler)
                .subscribe({
                    completionEvent.value = Event(true)
                }, {
                    handleError(it)
                }).addTo(subscriptions)

    }

    fun setCurrentLatLng(latLng: LatLng?) {
        currentLatLng = latLng
    }

    fun updateRouteLeg(routeLeg: RouteLeg) {
        this.routeLeg = routeLeg
    }

    fun setSelectedLocation(location: LocationViewData?) {
        selectedLocation = location
    }

    /**
     * The action runs only after the selector completes successfully; on error it is skipped and
     * handleError runs instead.
     */
    fun resolveCurrentLocation(latLng: LatLng, action: () -> Unit) {
        val locationPosition = locationViewDataMapper.toLocation(latLng, LocationOption.CURRENT_LOCATION)
        currentLocationSearchUseCase.setCurrentLocation(locationPosition)
                .observeOn(scheduler)
                .subscribe({
                    action.invoke()
                }, {
                    handleError(it)
                })
                .addTo(subscriptions)
    }

    /**
     * Leaves the other subscriptions, such as favourite observers and leg updates, running.
     */
    override fun clearOngoingSearches() {
        searchSubscriptions.clear()
    }

    /**
     * Three branches by query length: empty lists the default rows, one or two characters search
     * only favourites by name, and three or more query the cached location source. For example,
     * "ab" matches favourites and "abc" calls loadLocation.
     */
    override fun searchPlace(text: String, closure: () -> Unit) {
        showLoading(true)
        // From here until results arrive, setSelectedItem sees an empty list, so taps on stale
        // rows are ignored.
        searchResults.clear()
        if (text.isNotEmpty()) {
            if (text.length >= 3) {
                // Earlier searches are not cancelled by this method; clearOngoingSearches does
                // that.
                subscribeToSearch(searchRouteUseCase.loadLocation(text, currentLatLng, DataSourceType.CACHE), closure)
            } else {
                // Short queries are only matched against the stored favourites
                subscribeToSearch(Flowable.merge(favouriteLocationsUseCase.listRecentByName(text),
                        favouriteLocationsUseCase.getHomeByName(text).toFlowable(),
                        favouriteLocationsUseCase.getWorkByName(text).toFlowable(),
                        favouriteLocationsUseCase.listSavedLocationsByName(text))
                        .toList(), closure)
            }
        } else {
            // merge interleaves the sources in emission order, and concatWith appends the fixed
            // rows only after all merged sources complete. The final order is set by the sort in
            // subscribeToSearch anyway.
            subscribeToSearch(Flowable.merge(getCurrentLocationMaybe().toFlowable(),
                    favouriteLocationsUseCase.listRecent(),
                    favouriteLocationsUseCase.getHome().toFlowable(),
                    favouriteLocationsUseCase.getWork().toFlowable())
                    .concatWith(
                            if (BaseApplication.ARE_SAVED_LOCATIONS_VISIBLE) {
                                // A synthetic saved-locations row, with empty strings, the default
                                // position and a label from resources. It is added only when
                                // BaseApplication.ARE_SAVED_LOCATIONS_VISIBLE is true.
                                Maybe.just(Location("",
                                        "",
                                        Location.DEFAULT_POSITION,
                                        0,
                                        "",
                                        LocationType.SavedLocation,
                                        true,
                                        resourceUtil.getString(R.string.saved_locations)
                                ))
                            } else {
                                Maybe.empty()
                            }
                    )
                    .concatWith(
                            Maybe.just(Location("",
                                    "",
                                    Location.DEFAULT_POSITION,
                                    0,
                                    "",
                                    LocationType.SavedJourney,
                                    true,
                                    resourceUtil.getString(R.string.saved_journeys)
                            ))
                    )
                    .toList(), closure)
        }
    }

    /**
     * sortedWith is stable, so rows of equal type code keep their source order. For example, codes
     * 2,1,2 become 1,2,2 with the two code-2 rows unchanged relative to each other. doFinally runs
     * the closure on success, on error and on dispose. On error, showLoading(false) is not called
     * here.
     */
    private fun subscribeToSearch(locations: Single<List<Location>>, closure: () -> Unit): Disposable {
        return locations
                .map {
                    // Read when the results arrive, not when the search started, so a selection
                    // made in between is applied.
                    val selectedName = getSelectedLocation()?.name
                    // Sorted by location type, without the location that is already selected
                    val filtered = it.sortedWith(compareBy<Location> { location -> location.locationType.code })
                            .filter { location -> selectedName == null || location.name != selectedName }
                    // Appends rather than replaces, relying on searchPlace having cleared the
                    // list.
                    searchResults.addAll(filtered)
                    locationViewDataMapper.toViewDataList(filtered)
                }
                .observeOn(scheduler)
                .doFinally {
                    closure.invoke()
                }
                .subscribe({
                    searchResultsLiveData.value = Event(it)
                    showLoading(false)
                }, {
                    handleError(it)
                })
                .also { searchSubscriptions.add(it) }
                .addTo(subscriptions)
    }

    fun getSelectedLocation(): LocationViewData? {
        return selectedLocation
    }

    /**
     * Adds a current-location row only when favourites are enabled and the leg's observed flag is
     * false. A true flag yields an empty Maybe, so no row appears.
     */
    private fun getCurrentLocationMaybe(): Maybe<Location> {
        if (favouritesEnabled) {
            val originOrDestination = if (routeLeg == RouteLeg.ORIGIN)
                searchRouteUseCase.observeOriginLegCurrentLocation()
            else searchRouteUseCase.observeDestinationLegCurrentLocation()

            return originOrDestination
                    .flatMapMaybe {
                        if (!it) {
                            Maybe.just(Location(resourceUtil.getString(R.string.current_location), "", Location.DEFAULT_POSITION, 0, "", LocationType.CurrentLocation))
                        } else {
                            Maybe.empty<Location>()
                        }
                    }
        } else {
            return Maybe.empty()
        }
    }

    /**
     * Out-of-range indexes, including any index while a new search is still loading, are ignored.
     * Home or Work rows still at the default position open the favourite editor instead of setting
     * the leg.
     */
    fun setSelectedItem(index: Int, routeLeg: RouteLeg, checkPermission: ((String, () -> Unit) -> Unit)? = null) {
        if (index < searchResults.size && index >= 0) {
            val result = searchResults[index]
            if ((result.locationType == LocationType.Home || result.locationType == LocationType.Work) && result.position == Position.DEFAULT_POSITION) {
                openFavouriteUseCase(result)
            } else if (result.locationType == LocationType.CurrentLocation) {
                // When checkPermission is given, fetchRoute runs only inside its callback. invoke
                // then returns Unit, which is non-null, so the elvis branch applies only when
                // checkPermission is null.
                checkPermission?.invoke(Manifest.permission.ACCESS_FINE_LOCATION) {
                    fetchRoute(routeLeg)
                } ?: fetchRoute(routeLeg)
            } else {
                saveJourneyLocation(routeLeg, result)
            }
        }
    }

    /**
     * The leg is written first and the location is recorded as recent second. completionEvent
     * fires only if both succeed, and a failure in either goes to handleError.
     */
    fun saveJourneyLocation(routeLeg: RouteLeg, location: Location) {
        searchRouteUseCase.setLegLocation(routeLeg, location)
                .andThen(favouriteLocationsUseCase.setRecent(location))
                .observeOn(scheduler)
                .subscribe({
                    completionEvent.value = Event(true)
                }, {
                    handleError(it)
                }).addTo(subscriptions)
    }

    /**
     * Always opens the editor with openSettings false; rows of other types do nothing.
     */
    private fun openFavouriteUseCase(location: Location) {
        when (location.locationType) {
            LocationType.Home -> openHomeFavourite(false)
            LocationType.Work -> openWorkFavourite(false)
            else -> {}
        }
    }

    fun setFavouritesEnabled(enable: Boolean) {
        favouritesEnabled = enable
    }

    /**
     * Lets both favourite screens be opened again after one of them blocked the other.
     */
    fun resetFavouriteFlags() {
        navigatedToHomeFavourite = true
        navigatedToWorkFavourite = true
    }

    /**
     * The location type is serialized into the intent, and SHOULD_SELECT_BY_DEFAULT carries
     * openSettings.
     */
    fun navigateToHomeFavourite(openSettings: Boolean) {
        destination.value = createDestination {
            val intent = Activities.FavouriteAddActivity.intentTo()
            EnumUtil.serialize(LocationType.Home).to(intent)
            intent.putExtra("SHOULD_SELECT_BY_DEFAULT", openSettings)
            intent
        }
    }

    fun navigateToWorkFavourite(openSettings: Boolean) {
        destination.value = createDestination {
            val intent = Activities.FavouriteAddActivity.intentTo()
            EnumUtil.serialize(LocationType.Work).to(intent)
            intent.putExtra("SHOULD_SELECT_BY_DEFAULT", openSettings)
            intent
        }
    }

    // Opening one favourite screen blocks the other until the flags are reset
    private var navigatedToHomeFavourite: Boolean = true
    /**
     * Both start true, so either screen can open first. After openHomeFavourite, work is false
     * while home stays true, so home can open again but work cannot until resetFavouriteFlags.
     */
    private var navigatedToWorkFavourite: Boolean = true

    fun openHomeFavourite(openSettings: Boolean) {
        if (navigatedToHomeFavourite) {
            navigatedToWorkFavourite = false
            navigateToHomeFavourite(openSettings)
        }
    }

    fun openWorkFavourite(openSettings: Boolean) {
        if (navigatedToWorkFavourite) {
            navigatedToHomeFavourite = false
            navigateToWorkFavourite(openSettings)
        }
    }

    /**
     * Each emitted favourite is written to the current routeLeg, which in turn fires
     * completionEvent. The Timber lines only log the stream's lifecycle.
     */
    fun observeFavouriteSelected() {
        favouriteLocationsUseCase.getFavouriteSelected()
                .observeOn(scheduler)
                .subscribe(
                        {
                            Timber.d("onNext")
                            fetchRouteToLocation(it)
                        },
                        {
                            Timber.d("onError")
                            handleError(it)
                        },
                        {
                            Timber.d("onComplete")
                        },
                        {
                            Timber.d("onSubscribe")
                        }
                )
                .addTo(subscriptions)
    }

    /**
     * Each change writes the location to the leg and then refreshes the home/work rows and the
     * shortcut pair.
     */
    fun observeHomeWorkChanges() {
        favouriteLocationsUseCase.getHomeWorkChanges()
                .observeOn(scheduler)
                .subscribe(
                        {
                            Timber.d("onNext")
                            fetchRouteToLocation(it)
                            loadHomeWorkPair()
                        },
                        {
                            Timber.d("onError")
                            handleError(it)
                        },
                        {
                            Timber.d("onComplete")
                        },
                        {
                            Timber.d("onSubscribe")
                        }
                )
                .addTo(subscriptions)
    }

    fun loadHomeWorkPair() {
        // zip waits for both home and work. If either source fails, nothing is updated and
        // handleError runs.
        Single.zip(favouriteLocationsUseCase.getHome(),
                            favouriteLocationsUseCase.getWork(),
                            BiFunction { home: Location, work: Location ->
                                Pair(home, work)
                            })
                            .observeOn(scheduler)
                    .subscribe({
                        // Each scan finds the first row whose type equals the type of the loaded
                        // location. For example, [CurrentLocation, Home, Work] gives indexHome 1
                        // and indexWork 2, and a missing type leaves -1.
                        var indexHome = -1
                        var indexWork = -1

                        var index = 0
                        val iterator = searchResults.iterator()
                        while (iterator.hasNext()) {
                            val f = iterator.next()
                            if (f.locationType == it.first.locationType) {
                                indexHome = index
                                break
                            }
                            index++
                        }

                        index = 0
                        val workIterator = searchResults.iterator()
                        while (workIterator.hasNext()) {
                            val f = workIterator.next()
                            if (f.locationType == it.second.locationType) {
                                indexWork = index
                                break
                            }
                            index++
                        }

                        if (indexHome >= 0) {
                            searchResults[indexHome] = it.first
                        }

                        if (indexWork >= 0) {
                            searchResults[indexWork] = it.second
                        }

                        // The list is re-posted only if at least one row was replaced. The row
                        // order and the earlier selection filter are kept as they were.
                        if (indexHome >= 0 || indexWork >= 0) {
                            searchResultsLiveData.value = Event(locationViewDataMapper.toViewDataList(searchResults))
                        }

                        val homeSlot = shortCutViewDataMapper.toLegStyle(it.first)
                        val workSlot = shortCutViewDataMapper.toLegStyle(it.second)

                        // Posted on every successful load, even when neither row was in the
                        // current results.
                        locationPairLiveData.value = Pair(homeSlot, workSlot)

                    }, {
                        handleError(it)
                    })
                    .addTo(subscriptions)
    }

    companion object
}
