/*
 * Builds the location search view model from dependencies passed into this factory's constructor.
 * When the lifecycle library asks for a ViewModel class, the factory hands all eight collaborators
 * to the constructor in a fixed order. Any other requested class fails with an
 * IllegalArgumentException.
 */
package app.journey.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.journey.LocationSelector
import app.location.mapper.LocationMapper
import app.location.mapper.LocationSlotMapper
import app.user2.RouteSearchUseCase
import app.user2.UserSignInSchedulers
import app.location.list.LocationSearchViewModel
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import com.obvovik.core.util.ResourceUtil
import io.reactivex.Scheduler

class SearchViewModelFactory(
    private val scheduler: Scheduler,
    private val searchRouteUseCase: RouteSearchUseCase,
    private val favouriteLocationsUseCase: FavouritesUseCase,
    private val locationViewDataMapper: LocationMapper,
    private val shortCutViewDataMapper: LocationSlotMapper,
    private val resourceUtil: ResourceUtil,
    private val isUserGuestUseCase: UserSignInSchedulers,
    private val currentLocationSearchUseCase: LocationSelector,
): ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // The match uses class equality, so a subclass or superclass of LocationSearchViewModel is
        // rejected by the else branch.
        return when (modelClass) {
            LocationSearchViewModel::class.java -> {
                // The unchecked cast holds because modelClass equals this exact class. The
                // arguments must stay in the constructor's parameter order.
                LocationSearchViewModel(
                    scheduler,
                    searchRouteUseCase,
                    favouriteLocationsUseCase,
                    locationViewDataMapper,
                    shortCutViewDataMapper,
                    resourceUtil,
                    isUserGuestUseCase,
                    currentLocationSearchUseCase
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
