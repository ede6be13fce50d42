/*
 * Builds CheckoutViewModel instances for the Android ViewModelProvider and passes on the thirteen
 * dependencies it receives in its constructor. Each call to create for CheckoutViewModel makes a
 * new instance wired with the same dependency objects. The provider decides when to call create
 * and keeps the result for its owner. A request for any other class ends in
 * IllegalArgumentException.
 */
package checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import app.fares.BasketManager
import app.login2.UserLoginFactory
import mapper.ClientTokenMapper
import fares.mapping.FareMapper
import io.reactivex.Scheduler
import app.session.UserSessionManager
import app.checkout.usecase.CheckoutUseCase
import app.checkout.usecase.PromoCodeUseCase
import app.di.user.GuestUserUseCase
import app.di.user.UserUseCase
import app.auth3.CheckoutViewModel

/**
 * Holds its dependencies for the factory's lifetime, and every view model it creates receives
 * these same references.
 */
class CheckoutViewModelFactory(
    private val scheduler: Scheduler,
    private val userUseCase: UserUseCase,
    private val clientTokenViewDataMapper: ClientTokenMapper,
    private val authenticationUseCase: UserSessionManager,
    private val fareUseCase: BasketManager,
    private val fareViewDataMapper: FareMapper,
    private val paymentUseCase: CheckoutUseCase,
    private val guestUserUseCase: GuestUserUseCase,
    private val userAuthenticationViewDataMapper: UserLoginFactory,
    private val alertUseCase: AlertUseCase,
    private val appConfigUseCase: AppConfigUseCase,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    private val promoCodeUseCase: PromoCodeUseCase
) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked; the branch that casts runs only when modelClass equals
     * CheckoutViewModel's class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The class comparison is exact, so subclasses or supertypes of CheckoutViewModel do
            // not match and fall through to the exception.
            modelClass == CheckoutViewModel::class.java ->
                CheckoutViewModel(
                    scheduler = scheduler,
                    userUseCase = userUseCase,
                    clientTokenViewDataMapper = clientTokenViewDataMapper,
                    authenticationUseCase = authenticationUseCase,
                    fareUseCase = fareUseCase,
                    fareViewDataMapper = fareViewDataMapper,
                    paymentUseCase = paymentUseCase,
                    guestUserUseCase = guestUserUseCase,
                    userAuthenticationViewDataMapper = userAuthenticationViewDataMapper,
                    alertUseCase = alertUseCase,
                    appConfigUseCase = appConfigUseCase,
                    saveCurrentZoneUseCase = saveCurrentZoneUseCase,
                    promoCodeUseCase = promoCodeUseCase
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
