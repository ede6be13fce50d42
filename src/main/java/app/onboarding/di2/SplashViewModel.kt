/*
 * Drives splash-screen outcomes by marking the session as guest or refreshing the user through Rx
 * streams. It publishes navigation intents into the inherited destination value. Subscriptions are
 * added to the inherited subscriptions container, errors go to handleError, and results are
 * observed on the injected scheduler.
 */
package app.onboarding.di2

import android.content.Intent
import app.di.user.UserUseCase
import app.session.UserSessionManager
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.intentTo
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class SplashViewModel(
    private val scheduler: Scheduler,
    private val userAuthenticationUseCase: UserSessionManager,
    private val userUseCase: UserUseCase
) : BaseViewModel() {

    fun checkAuthentication() {
            // The view moves on to the main screen only after the guest flag is set successfully;
            // a failure goes to handleError instead.
            userAuthenticationUseCase.setUserAsGuest(true)
                .observeOn(scheduler)
                .subscribe({ navigateToMain() }, ::handleError).addTo(subscriptions)
    }

    fun loadUser() {
            // The success callback is empty, so the refresh only reports errors and triggers no
            // navigation.
            userUseCase.refreshUser(true)
                .observeOn(scheduler)
                .subscribe({}, ::handleError).addTo(subscriptions)
    }

    fun navigateToLogin() {
        destination.value = createDestination { Activities.LoginActivity.intentTo() }
    }

    private fun navigateToMain() {
        destination.value = createDestination {
            Activities.MainActivity.intentTo().apply {
                // Clearing the task removes the splash and any earlier screens from the back
                // stack, so pressing back on the main screen does not return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    fun navigateToSignUp() {
        destination.value = createDestination { Activities.SignUpActivity.intentTo() }
    }
}
