/*
 * Builds SignUpViewModel from the injected scheduler and use case for a ViewModelProvider. Any
 * other requested class throws IllegalArgumentException.
 */
package app.signup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import app.signup.usecase.SocialSignUpUseCase

class SignUpViewModelFactory(
    private val scheduler: Scheduler,
    private val signUpConfirmUseCase: SocialSignUpUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == SignUpViewModel::class.java) {
            // This unchecked cast holds because modelClass was just matched to SignUpViewModel.
            return SignUpViewModel(scheduler, signUpConfirmUseCase) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
