/*
 * Builds the home screen's view model from sixteen dependencies that arrive through this factory's
 * constructor. When the lifecycle library asks for a view model, create passes all sixteen on to
 * HomeViewModel and returns the result as the requested type. Any other requested class is
 * rejected with an exception.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.journey.LiveServicesSource
import app.journey.LocationSelector
import app.journey.StopsSource
import app.journey.TicketSource
import app.location.mapper.LocationMapper
import app.location.mapper.LocationSlotMapper
import app.mapper2.LiveServiceMapper
import app.mapper2.StopDepartureMapper
import app.user2.RouteSearchUseCase
import app.user2.UserSignInSchedulers
import com.obvovik.core.favourites.domain.usecase.FavouritesUseCase
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.util.ResourceUtil
import journey.route.DefaultPositionSource
import cysatia.JourneyMapper
import io.reactivex.Scheduler

class HomeViewModelFactory(
    private val scheduler: Scheduler,
    private val stopsUseCase: StopsSource,
    private val nearbyStopsViewDataMapper: StopDepartureMapper,
    private val currentLocationSearchUseCase: LocationSelector,
    private val searchRouteUseCase: RouteSearchUseCase,
    private val favouriteLocationsUseCase: FavouritesUseCase,
    private val locationViewDataMapper: LocationMapper,
    private val ticketUseCase: TicketSource,
    private val shortCutViewDataMapper: LocationSlotMapper,
    private val liveServicesUseCase: LiveServicesSource,
    private val liveServicesViewDataMapper: LiveServiceMapper,
    private val resourceUtil: ResourceUtil,
    private val isUserGuestUseCase: UserSignInSchedulers,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    private val defaultPositionUseCase: DefaultPositionSource,
    private val journeyDetailsViewDataMapper: JourneyMapper
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked because T is erased at runtime. The class check just below is
     * what ties T to HomeViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is exact equality, so a subclass of HomeViewModel is rejected just like any
        // unrelated class.
        if (modelClass == HomeViewModel::class.java) {
            // The arguments are positional and must follow HomeViewModel's parameter order, not
            // this class's. For example, searchRouteUseCase and favouriteLocationsUseCase go ahead
            // of currentLocationSearchUseCase here, even though the constructor above lists them
            // in a different order.
            return HomeViewModel(
                scheduler,
                stopsUseCase,
                nearbyStopsViewDataMapper,
                searchRouteUseCase,
                favouriteLocationsUseCase,
                currentLocationSearchUseCase,
                locationViewDataMapper,
                ticketUseCase,
                shortCutViewDataMapper,
                liveServicesUseCase,
                liveServicesViewDataMapper,
                resourceUtil,
                isUserGuestUseCase,
                saveCurrentZoneUseCase,
                defaultPositionUseCase,
                journeyDetailsViewDataMapper
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
