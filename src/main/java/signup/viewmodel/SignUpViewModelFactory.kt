/*
 * Builds SignUpViewModel for ViewModelProvider from the scheduler and interactor. A request for
 * any other class throws IllegalArgumentException, so the unchecked cast runs only when the class
 * matches.
 */
package signup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.signup.SignUpInteractor
import com.obvovik.user.signupflow.signup.ui.SignUpViewModel
import io.reactivex.Scheduler

class SignUpViewModelFactory(
    private val scheduler: Scheduler,
    private val signUpUseCase: SignUpInteractor,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == SignUpViewModel::class.java) {
            SignUpViewModel(
                scheduler,
                signUpUseCase
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
