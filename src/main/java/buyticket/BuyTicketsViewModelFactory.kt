/*
 * Builds BuyTicketsViewModel instances for ViewModelProvider from the five dependencies it holds,
 * and rejects any other requested class.
 */
package buyticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.fares.FaresRepository

import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase

import fares.mapping.FareMapper

import io.reactivex.Scheduler

class BuyTicketsViewModelFactory(
    private val scheduler: Scheduler,
    private val buyTicketUseCase: FaresRepository,
    private val regionZonePassengerTypeViewDataMapper: FareMapper,
    private val appConfigUseCase: AppConfigUseCase,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            // Classes are compared exactly, so a subclass of BuyTicketsViewModel also reaches the
            // exception branch. The unchecked cast to T holds because this is the only branch that
            // returns.
            modelClass == BuyTicketsViewModel::class.java -> BuyTicketsViewModel(
                scheduler = scheduler,
                buyTicketUseCase = buyTicketUseCase,
                regionZonePassengerTypeViewDataMapper = regionZonePassengerTypeViewDataMapper,
                appConfigUseCase = appConfigUseCase,
                saveCurrentZoneUseCase = saveCurrentZoneUseCase
            )
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T

}
