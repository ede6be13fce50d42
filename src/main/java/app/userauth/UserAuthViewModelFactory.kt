/*
 * Builds UserAuthViewModel with the injected scheduler and session manager for ViewModelProvider.
 */
package app.userauth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.session.UserSessionManager
import io.reactivex.Scheduler

class UserAuthViewModelFactory(
    private val scheduler: Scheduler,
    private val userAuthenticationUseCase: UserSessionManager
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match is served, and any other class, including a subclass, ends in
        // IllegalArgumentException.
        if (modelClass == UserAuthViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return UserAuthViewModel(scheduler, userAuthenticationUseCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
