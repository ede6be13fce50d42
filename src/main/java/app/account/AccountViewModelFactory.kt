/*
 * Lets ViewModelProvider build AccountViewModel from the seven dependencies this factory holds,
 * passed on in the same order. create accepts only a class exactly equal to
 * AccountViewModel::class.java; any other class, subclasses included, raises
 * IllegalArgumentException. The unchecked cast to T rests on that equality check, and each call
 * constructs a new instance.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.user.UserUseCase
import app.session.UserSessionManager
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import mapper.ClientTokenMapper
import mapper.UserMapper
import io.reactivex.Scheduler

class AccountViewModelFactory(
    private val scheduler: Scheduler,
    private val userAuthenticationUseCase: UserSessionManager,
    private val userUseCase: UserUseCase,
    private val userDetailsViewDataMapper: UserMapper,
    private val clientTokenViewDataMapper: ClientTokenMapper,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    private val appConfigUseCase: AppConfigUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == AccountViewModel::class.java) {
            AccountViewModel(scheduler, userAuthenticationUseCase, userUseCase, userDetailsViewDataMapper, clientTokenViewDataMapper, saveCurrentZoneUseCase, appConfigUseCase) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
