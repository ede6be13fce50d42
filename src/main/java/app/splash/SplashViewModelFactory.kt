/*
 * Creates SplashViewModel for a ViewModelProvider, handing over the dependencies it was built with
 * in constructor order; a request for any other class throws IllegalArgumentException.
 */
package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.tickets2.TicketRepository
import app.di.user.UserUseCase
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.util.ResourceUtil
import io.reactivex.Scheduler

class SplashViewModelFactory(
    private val scheduler: Scheduler,
    private val appConfigUseCase: AppConfigUseCase,
    private val userUseCase: UserUseCase,
    private val resourceUtil: ResourceUtil,
    private val alertUseCase: AlertUseCase,
    private val walletUseCase: TicketRepository
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked but only reached when modelClass is SplashViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches by exact class equality, so a subclass or supertype of SplashViewModel falls to
        // the else branch.
        return when (modelClass) {
            SplashViewModel::class.java -> SplashViewModel(
                scheduler,
                appConfigUseCase,
                userUseCase,
                resourceUtil,
                alertUseCase,
                walletUseCase
            )
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }
}
