/*
 * Creates WalletViewModel for ViewModelProvider from ten dependencies held since construction. A
 * request for any other class throws IllegalArgumentException. Some parameter names do not match
 * their types: walletUseCase is a TicketRepository, fareUseCase a BasketManager and ticketUseCase
 * a FaresRepository. Match arguments by type when editing the constructor call.
 */
package app.tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.fares.BasketManager
import app.fares.FaresRepository
import app.tickets.mapping.TicketViewDataMapper
import app.tickets2.TicketRepository
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import io.reactivex.Scheduler

class TicketViewModelFactory constructor(
    private val scheduler: Scheduler,
    private val walletUseCase: TicketRepository,
    private val ticketViewDataMapper: TicketViewDataMapper,
    private val fareUseCase: BasketManager,
    private val ticketUseCase: FaresRepository,
    private val appConfigUseCase: AppConfigUseCase,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    private val dateTimeUtil: DateTimeUtil,
    private val resourceUtil: ResourceUtil,
    private val zoneContract: ZoneContract
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast covers the whole when. It holds because only an exact WalletViewModel
        // class matches; a subclass request falls to the else branch and throws.
        return when (modelClass) {
            WalletViewModel::class.java -> {
                // Arguments are positional, so this order must follow WalletViewModel's
                // constructor.
                WalletViewModel(
                    scheduler,
                    walletUseCase,
                    ticketViewDataMapper,
                    fareUseCase,
                    ticketUseCase,
                    appConfigUseCase,
                    saveCurrentZoneUseCase,
                    dateTimeUtil,
                    resourceUtil,
                    zoneContract
                )
            }

            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        } as T
    }
}
