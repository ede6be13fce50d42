/*
 * Supplies FavouritesViewModel instances to ViewModelProvider, passing in the scheduler and use
 * case it was built with. A request for any other class throws IllegalArgumentException.
 */
package app.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import io.reactivex.Scheduler

class FavouritesViewModelFactory constructor(
    private val scheduler: Scheduler,
    private val favouriteLocationsUseCase: FavouritesUseCase
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked, but it holds because that branch runs only when modelClass is
     * exactly FavouritesViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        with(modelClass) {
            when {
                this == FavouritesViewModel::class.java -> FavouritesViewModel(
                    scheduler,
                    favouriteLocationsUseCase
                ) as T
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
}
