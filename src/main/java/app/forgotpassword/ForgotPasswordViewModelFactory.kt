/*
 * Creates ForgotPasswordViewModel for ViewModelProvider from the scheduler and reset use case it
 * was given. A request for any other class throws IllegalArgumentException.
 */
package app.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.PasswordResetUseCase
import io.reactivex.Scheduler

class ForgotPasswordViewModelFactory(
    private val scheduler: Scheduler,
    private val forgotPasswordUseCase: PasswordResetUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when (modelClass) {
            ForgotPasswordViewModel::class.java -> ForgotPasswordViewModel(
                scheduler,
                forgotPasswordUseCase
            )
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }

        // The cast only holds because the when returns just for an exact ForgotPasswordViewModel
        // class match.
        return viewModel as T
    }
}
