/*
 * Hands ViewModelProvider a JourneyDetailsViewModel built from the eight dependencies this factory
 * holds, passed on in constructor order. It builds no other ViewModel type.
 */
package journey.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvovik.core.favourites.contract.FavouriteJourneyContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import io.reactivex.Scheduler
import cysatia.JourneyMapper
import journey.route.DefaultPositionSource
import journey.route.RouteFaresRepository
import app.user2.RouteSearchUseCase

/**
 * Creates a new instance of journeyDetailsViewModel
 */
class JourneyDetailsViewModelFactory(
    private val scheduler: Scheduler,
    private val routeDetailsUseCase: RouteFaresRepository,
    private val journeyDetailsViewDataMapper: JourneyMapper,
    private val defaultPositionUseCase: DefaultPositionSource,
    private val resourceUtil: ResourceUtil,
    private val dateTimeUtil: DateTimeUtil,
    private val searchRouteUseCase: RouteSearchUseCase,
    private val favouriteJourneyContract: FavouriteJourneyContract
) : ViewModelProvider.Factory {
    /**
     * Checks for the exact class only, so a subclass fails as well; the unchecked cast holds
     * because T is JourneyDetailsViewModel in the branch that returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == JourneyDetailsViewModel::class.java) {
            JourneyDetailsViewModel(
                scheduler,
                routeDetailsUseCase,
                journeyDetailsViewDataMapper,
                defaultPositionUseCase,
                resourceUtil,
                dateTimeUtil,
                searchRouteUseCase,
                favouriteJourneyContract
            ) as T
        } else {
            // Any other requested class ends here rather than returning a wrongly typed instance.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
