/*
 * Holds the email address a user wants a password reset for, and builds navigation to the
 * confirmation screen from it. requestPasswordReset returns a Completable, and nothing runs until
 * it is subscribed. Once the address validates, the address is stored and the reset is sent.
 * navigateToConfirm reads that stored address, so it must run only after validation has succeeded.
 */
package app.forgotpassword

import android.content.Context
import app.auth.PasswordResetUseCase
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.intentTo
import io.reactivex.Scheduler

class ForgotPasswordViewModel(
    private val scheduler: Scheduler,
    private val forgotPasswordUseCase: PasswordResetUseCase
) : BaseViewModel() {

    /**
     * Set only inside requestPasswordReset after validation. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var email: String

    var clearActivityTasks = true

    fun navigateToConfirm() {
        val intentCreator = { _: Context ->
            intentTo(Activities.ForgotPasswordConfirmActivity).apply {
                // The flag is read when the intent is created, so a change to clearActivityTasks
                // after this call still applies.
                putExtra("SELECTED_EMAIL", email)
                putExtra("CLEAR_ACTIVITY_TASKS", clearActivityTasks)
            }
        }
        destination.value = createDestination(intentCreator)
    }

    // Validates the address, keeps it for the confirmation screen, then sends the reset request.
    fun requestPasswordReset(email: String) = forgotPasswordUseCase.validateEmail(email)
        .flatMapCompletable {
            this.email = email
            forgotPasswordUseCase.sendPasswordReset(email).observeOn(scheduler)
        }
        .subscribeOn(scheduler)
}
