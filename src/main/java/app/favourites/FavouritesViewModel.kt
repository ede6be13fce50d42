/*
 * Loads the saved locations, turns them into list rows and publishes them through the locations
 * LiveData. It also requests navigation by setting the inherited destination. Results are observed
 * on the injected scheduler, failures go to handleError, and the subscription is added to the
 * inherited subscriptions.
 */
package app.favourites

import androidx.lifecycle.MutableLiveData
import app.favourites.item.DefaultListItem
import app.favourites.item.FavouriteLocationItem
import com.obvovik.core.common.list.ListItem
import io.reactivex.rxkotlin.addTo
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import com.obvovik.core.intentTo
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

class FavouritesViewModel constructor(
    private val scheduler: Scheduler,
    private val favouriteLocationsUseCase: FavouritesUseCase
) : BaseViewModel() {

    /**
     * Starts as an empty list, so observers get a valid value before loadFavourites delivers
     * anything.
     */
    val locations = MutableLiveData<List<ListItem>>(emptyList())

    fun loadFavourites() {
        // toList gathers every emitted location into one list, so locations is set once, when the
        // source completes, and not for each item.
        favouriteLocationsUseCase.listAllSavedLocations()
            .toList()
            .observeOn(scheduler)
            .subscribe(
                Consumer {
                    // Each emission replaces the whole list; the add row comes last.
                    locations.value = it
                        .map { FavouriteLocationItem(it) }
                        .plus(DefaultListItem())
                },
                Consumer { obj: Throwable -> handleError(obj) }
            )
            .addTo(subscriptions)
    }

    fun openJalviTor() {
        destination.value = createDestination { Activities.JalviTorActivity.intentTo() }
    }

}
