/*
 * Builds FavouritesViewModel for ViewModelProvider from the scheduler and use case. A request for
 * any other class throws IllegalArgumentException, so the unchecked cast runs only on a matching
 * class.
 */
package favourites.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import io.reactivex.Scheduler

class FavouritesViewModelFactory(
    private val scheduler: Scheduler,
    private val favouriteLocationsUseCase: FavouritesUseCase,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass != FavouritesViewModel::class.java)
            throw IllegalArgumentException("Unknown ViewModel class")

        return FavouritesViewModel(
            scheduler,
            favouriteLocationsUseCase
        ) as T
    }
}
