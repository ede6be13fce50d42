/*
 * Creates SplashViewModel from the scheduler and use cases held by this factory, when a
 * ViewModelProvider asks for it.
 */
package app.onboarding.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.user.UserUseCase
import app.session.UserSessionManager
import io.reactivex.Scheduler

class SplashViewModelFactory(
    private val scheduler: Scheduler,
    private val userAuthenticationUseCase: UserSessionManager,
    private val userUseCase: UserUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only exact class equality matches, so a subclass or any other ViewModel type falls
        // through to the IllegalArgumentException.
        if (modelClass == SplashViewModel::class.java) {
            // The cast holds because T must be SplashViewModel once the check passes.
            @Suppress("UNCHECKED_CAST")
            return SplashViewModel(scheduler, userAuthenticationUseCase, userUseCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
