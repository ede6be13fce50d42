/*
 * Builds TravelTimeSelectionViewModel for a ViewModelProvider and passes its five stored
 * dependencies through in constructor order.
 */
package app.traveltime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil

import io.reactivex.Scheduler

import app.timeoption.TimeOptionMapper

import app.traveltime.usecase.TravelTimeSelectionUseCase

/**
 * ViewModelProvider.Factory wiring dependencies for [TravelTimeSelectionViewModel].
 */
class TravelTimeViewModelFactory(
    private val scheduler: Scheduler,
    private val travelTimeSelectionUseCase: TravelTimeSelectionUseCase,
    private val travelTimeSelectionViewDataMapper: TimeOptionMapper,
    private val dateTimeUtil: DateTimeUtil,
    private val resourceUtil: ResourceUtil,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The class comparison is exact, so a subclass of the open view model is not created here
        // and falls through to the exception.
        if (modelClass == TravelTimeSelectionViewModel::class.java) {
            return TravelTimeSelectionViewModel(scheduler, travelTimeSelectionUseCase, travelTimeSelectionViewDataMapper, dateTimeUtil, resourceUtil) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
