/*
 * Builds LoginViewModel for a ViewModelProvider, passing its four constructor dependencies through
 * unchanged.
 */
package app.login

import app.login2.UserLoginFactory
import app.session.UserSessionManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvovik.core.util.ResourceUtil
import io.reactivex.Scheduler

class LoginViewModelFactory(
    private val scheduler: Scheduler,
    private val userAuthenticationUseCase: UserSessionManager,
    private val userAuthenticationViewDataMapper: UserLoginFactory,
    private val resourceUtil: ResourceUtil,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match is accepted, so a subclass or any other class reaches the
        // exception. This check is what lets the unchecked cast to T hold.
        if (modelClass == LoginViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(
                scheduler,
                userAuthenticationUseCase,
                userAuthenticationViewDataMapper,
                resourceUtil,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
