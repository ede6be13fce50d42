/*
 * Runs a saved-location search for the search field and publishes the mapped view data as one-shot
 * events. Each search clears the raw results, picks a query by whether the text is empty, then
 * maps and posts the list; clearOngoingSearches disposes pending searches.
 */
package locationsearch

import androidx.lifecycle.MutableLiveData
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.domain.model.Location
import com.obvovik.core.common.customviews.CustomSearchField
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import com.obvovik.core.util.clearSubscriptions
import com.obvovik.core.util.event.Event
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.location.mapper.LocationMapper

class LocationSearchViewModel(private val scheduler: Scheduler,
                              private val favouriteLocationsUseCase: FavouritesUseCase,
                              private val locationViewDataMapper: LocationMapper) : BaseViewModel(),
    CustomSearchField.SearchLocationViewModel {

    val locations = MutableLiveData<Event<List<Any>>>()

    private val results = mutableListOf<Any>()

    /**
     * Keeps the raw locations in results before mapping; closure runs through doFinally after
     * success, error or disposal, and the subscription joins subscriptions so clearOngoingSearches
     * can cancel it.
     */
    private fun subscribeToLocations(single: Single<List<Location>>, closure: () -> Unit): Disposable {
        return single.map {
            results.addAll(it)
            locationViewDataMapper.toViewDataList(it)
        }.subscribeOn(scheduler)
            .observeOn(scheduler)
            .doFinally(closure)
            .subscribe({
                locations.value = Event(it)
                showLoading(false)
            }, { handleError(it) }).addTo(subscriptions)
    }

    override fun clearOngoingSearches() {
        clearSubscriptions(subscriptions)
    }

    override fun searchPlace(text: String, closure: () -> Unit) {
        showLoading(true)
        results.clear()
        // Empty text lists the latest saved locations; any other text filters saved ones by name.
        if (text.isNotEmpty()) {
            subscribeToLocations(favouriteLocationsUseCase.listSavedLocationsByName(text).toList(), closure)
        } else {
            subscribeToLocations(favouriteLocationsUseCase.listLatestSavedLocations().toList(), closure)
        }
    }
}
