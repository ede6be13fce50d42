/*
 * Loads favourite journeys from FavouritesUseCase into journeysLiveData as FavouriteJourneyItem
 * wrappers, and forwards deletions of an item's journey. Each call observes on the injected
 * scheduler, sends errors to handleError and adds its subscription to subscriptions.
 */
package favourites.ui

import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import app.favourites.item.FavouriteJourneyItem
import io.reactivex.Scheduler

class FavouritesViewModel(
    private val scheduler: Scheduler,
    private val favouriteLocationsUseCase: FavouritesUseCase
) : BaseViewModel() {

    /**
     * Starts with an empty list, so observers see no items rather than null before loadFavourites
     * emits.
     */
    val journeysLiveData = MutableLiveData<List<FavouriteJourneyItem>>(listOf())

    /**
     * Does not touch journeysLiveData; the list changes only through loadFavourites.
     */
    fun deleteFavourite(data: FavouriteJourneyItem) {
        favouriteLocationsUseCase.deleteFavouriteJourney(data.journey)
            .observeOn(scheduler)
            .subscribe(::onDeleteComplete, ::handleError)
            .addTo(subscriptions)
    }

    // Nothing to do once the deletion completes.
    private fun onDeleteComplete() {
    }

    fun loadFavourites() {
        favouriteLocationsUseCase
            .getFavouriteJourneys()
            .observeOn(scheduler)
            .subscribe(
                { list -> journeysLiveData.value = list.map { FavouriteJourneyItem(it) } },
                ::handleError
            )
            .addTo(subscriptions)
    }
}
