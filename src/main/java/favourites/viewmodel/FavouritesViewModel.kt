/*
 * Loads the saved home and work locations and publishes a fixed list of four manage items through
 * LiveData. loadFavourites zips the two use case Singles and builds the list once both succeed. It
 * delivers the result on the injected scheduler and stores it in favourites. An error from either
 * source goes to handleError, and the subscription is tracked in the base class's subscriptions.
 */
package favourites.viewmodel

import androidx.lifecycle.MutableLiveData
import app.favourites.item.FavouritesGeneralManageItem
import app.resources.AppDrawables
import app.resources.AppStrings
import app.rx.addTo
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.domain.model.Location
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class FavouritesViewModel(
    private val scheduler: Scheduler,
    private val favouriteLocationsUseCase: FavouritesUseCase,
) : BaseViewModel() {

    /**
     * Starts as an empty list, so observers get a value before loading finishes.
     */
    val favourites = MutableLiveData<List<FavouritesGeneralManageItem>>(emptyList())

    private fun buildFavouriteItems(
        home: Location,
        work: Location
    ): List<FavouritesGeneralManageItem> {

        // The order is fixed: home, work, then two extra items with only an icon and a title. For
        // home and work, a blank id gives true then false in the last two flags, and a non-blank
        // id gives false then true.
        return listOf(
            FavouritesGeneralManageItem(
                AppDrawables.homeIcon,
                AppStrings.homeTitle,
                home,
                true,
                home.id.isBlank(),
                !home.id.isBlank(),
            ),
            FavouritesGeneralManageItem(
                AppDrawables.workIcon,
                AppStrings.workTitle,
                work,
                true,
                work.id.isBlank(),
                !work.id.isBlank(),
            ),
            FavouritesGeneralManageItem(
                AppDrawables.firstExtraItemIcon,
                AppStrings.firstExtraItemTitle,
            ),
            FavouritesGeneralManageItem(
                AppDrawables.secondExtraItemIcon,
                AppStrings.secondExtraItemTitle
            )
        )
    }

    fun loadFavourites() {
        // Emits only after both Singles succeed. If either fails, the error path runs and
        // favourites keeps its previous value.
        Single.zip(
            favouriteLocationsUseCase.getHome(),
            favouriteLocationsUseCase.getWork()
        ) { homeFavourite: Location, workFavourite: Location ->
            buildFavouriteItems(homeFavourite, workFavourite)
        }
            .observeOn(scheduler)
            .subscribe({
                // MutableLiveData's value setter must run on the main thread, so the injected
                // scheduler has to deliver there.
                favourites.value = it
            }, { throwable -> handleError(throwable) })
            .addTo(subscriptions)
    }
}
