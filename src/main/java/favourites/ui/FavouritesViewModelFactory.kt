/*
 * Lets ViewModelProvider create FavouritesViewModel with the injected scheduler and
 * FavouritesUseCase.
 */
package favourites.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import io.reactivex.Scheduler

@Suppress("UNCHECKED_CAST")
class FavouritesViewModelFactory(
    private val scheduler: Scheduler,
    private val favouriteLocationsUseCase: FavouritesUseCase
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is rejected, which is what makes the unchecked cast below
        // hold.
        if (modelClass != FavouritesViewModel::class.java)
            throw IllegalArgumentException("Unknown ViewModel class")
        return FavouritesViewModel(scheduler, favouriteLocationsUseCase) as T
    }
}
