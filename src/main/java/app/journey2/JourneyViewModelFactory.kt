/*
 * Builds JourneyViewModel from the ten dependencies given to the factory's constructor and passes
 * them on in the same order. A request for any other class raises IllegalArgumentException.
 */
package app.journey2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.location.mapper.LocationMapper
import app.location.mapper.TravelTimeFormatter
import app.user2.RouteSearchUseCase
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.favourites.contract.FavouriteJourneyContract
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import io.reactivex.Scheduler
import app.routesearch.RouteSearchFactory
import app.timeformat.TimeFormatterFactory

class JourneyViewModelFactory(
private val scheduler: Scheduler,
private val searchRouteUseCase: RouteSearchUseCase,
private val locationViewDataMapper: LocationMapper,
private val travelTimeViewDataMapper: TravelTimeFormatter,
private val jalviTorResultUseCase: RouteSearchFactory,
private val routeViewDataMapper: TimeFormatterFactory,
private val favouriteJourneyContract: FavouriteJourneyContract,
private val alertUseCase: AlertUseCase,
private val appConfigUseCase: AppConfigUseCase,
private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase

) : ViewModelProvider.Factory {
override fun <T : ViewModel> create(modelClass: Class<T>): T {
// Class equality is exact, so a request for a subclass or superclass of JourneyViewModel is
// rejected.
if (modelClass == JourneyViewModel::class.java) {
// The unchecked cast to T holds because the equality check above has already fixed T to
// JourneyViewModel.
@Suppress("UNCHECKED_CAST")
return JourneyViewModel(
scheduler,
searchRouteUseCase,
locationViewDataMapper,
travelTimeViewDataMapper,
jalviTorResultUseCase,
routeViewDataMapper,
favouriteJourneyContract,
alertUseCase,
appConfigUseCase,
saveCurrentZoneUseCase

) as T
}
throw IllegalArgumentException("Unknown ViewModel class")
}
}
