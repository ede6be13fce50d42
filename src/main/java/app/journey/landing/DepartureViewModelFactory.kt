/*
 * Builds JourneyLandingViewModel instances for ViewModelProvider, holding the twelve dependencies
 * it needs and passing them through on create. Only that one class is supported, and any other
 * requested class ends in an IllegalArgumentException.
 */
package app.journey.landing

import app.journey.LiveServicesSource
import app.journey.StopsSource
import app.mapper2.StopDepartureMapper
import app.location.mapper.TravelTimeFormatter
import io.reactivex.Scheduler
import app.timeoption.TimeOptionMapper
import app.traveltime.usecase.TravelTimeSelectionUseCase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil

class DepartureViewModelFactory(
    private val scheduler: Scheduler,
    private val nearbyStopsUseCase: StopsSource,
    private val liveServicesUseCase: LiveServicesSource,
    private val nearbyStopsViewDataMapper: StopDepartureMapper,
    private val resourceUtil: ResourceUtil,
    private val travelTimeSelectionUseCase: TravelTimeSelectionUseCase,
    private val travelTimeSelectionViewDataMapper: TimeOptionMapper,
    private val dateTimeUtil: DateTimeUtil,
    private val alertUseCase: AlertUseCase,
    private val travelTimeViewDataMapper: TravelTimeFormatter,
    private val appConfigUseCase: AppConfigUseCase,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Equality, not assignability, is tested, so a subclass of JourneyLandingViewModel is
        // rejected too. When the check passes, T is exactly that class, which is what lets the
        // unchecked cast hold.
        if (modelClass == JourneyLandingViewModel::class.java) {
            // Arguments are positional, and their order differs from the field order here
            // (alertUseCase comes right after resourceUtil), so the list must follow the
            // constructor's parameter order, not this class's.
            @Suppress("UNCHECKED_CAST")
            return JourneyLandingViewModel(
                scheduler,
                nearbyStopsUseCase,
                liveServicesUseCase,
                nearbyStopsViewDataMapper,
                resourceUtil,
                alertUseCase,
                travelTimeSelectionUseCase,
                travelTimeSelectionViewDataMapper,
                dateTimeUtil,
                travelTimeViewDataMapper,
                appConfigUseCase,
                saveCurrentZoneUseCase
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
