/*
 * Backs the sign-up screen by forwarding each form field to SignUpInteractor and exposing results
 * through LiveData. Every call observes on the injected scheduler and registers its disposable in
 * the base class's subscriptions. Errors go to handleError, except in submitSignUp, which routes
 * them into signUpError. Navigation methods set destination to an Intent built through
 * createDestination. The "redirect" extra on those intents comes from redirectFlag.
 */
package com.obvovik.user.signupflow.signup.ui

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import app.signup.SignUpInteractor
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.intentTo
import io.reactivex.Scheduler

class SignUpViewModel(
    private val scheduler: Scheduler,
    private val signUpUseCase: SignUpInteractor
) : BaseViewModel() {

    /**
     * Only submitSignUp writes this, and always with Success(false). Its failures go to
     * signUpError, so the screen must observe both.
     */
    val signUpResult = MutableLiveData<SignUpState>()
    val validationState = MutableLiveData<SignUpState>()
    val signUpError = MutableLiveData<SignUpState>()

    val availableOptions = MutableLiveData<List<PassengerType>>()
    val prefilledEmail = MutableLiveData<String>()
    val emailSuggestion = MutableLiveData<String>()

    var socialFlag = true
    /**
     * Sent as the "redirect" extra by navigateToLogin and navigateToConfirm. Change it before
     * calling them for the new value to apply.
     */
    var redirectFlag = true

    fun loadOptions() {
        signUpUseCase.getPassengerTypes()
            .observeOn(scheduler)
            .subscribe({
                // Assigning value directly is only valid if scheduler delivers on the main thread,
                // since LiveData.setValue requires it.
                availableOptions.value = it
            }, ::handleError)
            .addTo(subscriptions)
    }

    fun loadEmailSuggestion() {
        signUpUseCase.getTermsUrl()
            .observeOn(scheduler)
            .subscribe({
                // Whatever getTermsUrl emits lands in emailSuggestion unchanged.
                emailSuggestion.value = it
            }, ::handleError)
            .addTo(subscriptions)
    }

    fun navigateToLogin() {
        destination.value = createDestination {
            intentTo(Activities.LoginActivity).apply {
                putExtra("redirect", redirectFlag)
            }
        }
    }

    fun navigateToMain() {
        destination.value = createDestination {
            intentTo(Activities.MainActivity).apply {
                // NEW_TASK plus CLEAR_TASK empties the back stack, so Back from the main screen
                // cannot return to sign-up.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    fun submitSignUp() {
        // Loading is turned on before subscribing and turned off in both branches, so neither
        // success nor failure leaves it showing.
        showLoading(true)
        signUpUseCase.register()
            .observeOn(scheduler)
            .subscribe({
                // The flag is hard-coded false, so this path never reports a social sign-up.
                signUpResult.value = SignUpState.Success(false)
                showLoading(false)
            }, {
                // The Throwable is wrapped rather than passed to handleError, so the screen
                // decides how to show it.
                signUpError.value = SignUpState.Failure(it)
                showLoading(false)
            }).addTo(subscriptions)
    }

    /**
     * This and the other update methods below have empty success callbacks. The interactor only
     * stores the value, and only an error produces visible output.
     */
    fun sendEmailVerification(email: String) {
        signUpUseCase.updateEmail(email)
            .observeOn(scheduler)
            .subscribe({

            }, ::handleError)
            .addTo(subscriptions)
    }

    fun verifyEmail(email: String) {
        signUpUseCase.updateEmailConfirmation(email)
            .observeOn(scheduler)
            .subscribe({
            }, ::handleError)
            .addTo(subscriptions)
    }

    fun validateName(name: String) {
        signUpUseCase.updateFirstName(name)
            .observeOn(scheduler)
            .subscribe({

            }, ::handleError)
            .addTo(subscriptions)
    }

    fun setPrefilledEmail(value: String?) {
        // A null argument is ignored, so any earlier prefilled email stays in place.
        if (value != null) {
            prefilledEmail.value = value
        }
    }

    fun checkNameAvailable(name: String) {
        signUpUseCase.updateLastName(name)
            .observeOn(scheduler)
            .subscribe({
            }, ::handleError)
            .addTo(subscriptions)
    }

    fun selectPassenger(passengerKey: String) {
        signUpUseCase.updateAccountType(passengerKey)
            .observeOn(scheduler)
            .subscribe({

            }, ::handleError)
            .addTo(subscriptions)
    }

    fun validatePassword(password: String) {
        signUpUseCase.updatePassword(password)
            .observeOn(scheduler)
            .subscribe({
            }, ::handleError)
            .addTo(subscriptions)
    }

    fun confirmPassword(password: String) {
        signUpUseCase.updatePasswordConfirmation(password)
            .observeOn(scheduler)
            .subscribe({
            }, ::handleError)
            .addTo(subscriptions)
    }

    fun validatePhone(number: String) {
        signUpUseCase.updatePhoneNumber(number)
            .observeOn(scheduler)
            .subscribe({

            }, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * The three booleans are passed positionally, so swapping arguments silently swaps which
     * consent is stored.
     */
    fun updatePreferences(email: Boolean, push: Boolean, sms: Boolean) {
        signUpUseCase.updateConsents(
            email,
            push,
            sms
        )
            .observeOn(scheduler)
            .subscribe({

            }, ::handleError)
            .addTo(subscriptions)
    }

    fun navigateToConfirm(isSocial : Boolean){
        destination.value = createDestination{
            intentTo(Activities.SignUpConfirmActivity).apply {
                putExtra("redirect", redirectFlag)
                // The email is read from the interactor rather than a parameter. It reflects
                // whatever the interactor holds when this lambda runs.
                putExtra("EMAIL", signUpUseCase.getEmail())
                putExtra("IS_SOCIAL", isSocial)
            }
        }
    }

    /**
     * A sealed hierarchy lets a when over SignUpState cover both outcomes without an else branch.
     */
    sealed class SignUpState{
        data class Success(val isSocial: Boolean) :SignUpState()
        data class Failure(val error: Throwable) :SignUpState()
    }

}
