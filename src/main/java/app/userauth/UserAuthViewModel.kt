/*
 * Asks the session manager to resend the verification email and turns the outcome into a
 * navigation destination. Success leads to the resend-completed screen, and any error leads to the
 * main screen. Results are observed on the injected scheduler.
 */
package app.userauth

import android.content.Context
import android.content.Intent
import io.reactivex.rxkotlin.addTo
import app.session.UserSessionManager
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.intentTo
import io.reactivex.Scheduler

class UserAuthViewModel(
    private val scheduler: Scheduler,
    private val userAuthenticationUseCase: UserSessionManager
) : BaseViewModel() {

    fun checkUserAuthentication() {
        // Clearing first drops any earlier request still pending, so repeated calls leave only one
        // active.
        subscriptions.clear()
        userAuthenticationUseCase.resendVerificationEmail()
            .observeOn(scheduler)
            .subscribe({ navigateToResendCompleted() }, { navigateToMain() })
            .addTo(subscriptions)
    }

    fun navigateToMain() {
        destination.value = createDestination(MainActivityIntent)
    }

    private fun navigateToResendCompleted() {
        destination.value = createDestination(ResendCompletedIntent)
    }

    private object MainActivityIntent : (Context) -> Intent {
        override fun invoke(context: Context): Intent = intentTo(Activities.MainActivity).apply {
            // CLEAR_TASK together with NEW_TASK leaves the main activity alone in a fresh task, so
            // pressing back cannot return here.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    private object ResendCompletedIntent : (Context) -> Intent {
        override fun invoke(context: Context): Intent =
            intentTo(Activities.ResendVerificationEmailCompletedActivity)
    }
}
