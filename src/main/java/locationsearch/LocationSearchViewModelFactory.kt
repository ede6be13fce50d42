/*
 * Builds LocationSearchViewModel instances with the injected scheduler, use case and mapper for
 * ViewModelProvider.
 */
package locationsearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import io.reactivex.Scheduler
import app.location.mapper.LocationMapper

class LocationSearchViewModelFactory(private val scheduler: Scheduler,
                                     private val favouriteLocationsUseCase: FavouritesUseCase,
                                     private val locationViewDataMapper: LocationMapper) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match is accepted; subclasses or other ViewModel types fail, which
        // also makes the unchecked cast below hold.
        if (modelClass != LocationSearchViewModel::class.java) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        return LocationSearchViewModel(scheduler, favouriteLocationsUseCase, locationViewDataMapper) as T
    }
}
