/*
 * Finishes sign-up: it optionally confirms an order through SocialSignUpUseCase before leaving the
 * screen, and it separately runs a social sign-up that raises a toast on success. The setters
 * store the order id, submit flag, confirmation flag and destination flag, and continueSignUp
 * reads them, so they must be set before it is called. Errors go to handleError, and subscriptions
 * are collected in subscriptions.
 */
package app.signup.viewmodel

import android.content.Intent
import io.reactivex.Scheduler
import app.rx.addTo
import app.signup.usecase.SocialSignUpUseCase
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.intentTo
import com.obvovik.core.util.event.Event

class SignUpViewModel(private val scheduler: Scheduler, private val socialSignUpUseCase: SocialSignUpUseCase) : BaseViewModel() {

    private var orderId: String? = null
    private var canSubmit: Boolean = false
    private var confirmed = false
    private var hasDestination = true

    private fun emitToastOnSuccess() {
        toasts.value = true
    }

    private fun acceptToastResult(ec: (Throwable) -> Unit, throwable: Throwable) {
        ec(throwable)
    }

    private fun navigateNextStep() {
        navigateNext()
    }

    private fun acceptSignUpResult(ec: (Throwable) -> Unit, throwable: Throwable) {
        ec(throwable)
    }

    /**
     * The orderId!! relies on continueSignUp having checked orderId for null. doOnError reports
     * the failure, and the empty onError in subscribe keeps RxJava from treating the error as
     * unhandled.
     */
    private fun confirmSignUp() {
        socialSignUpUseCase.confirmSignUp(orderId!!)
            .observeOn(scheduler)
            .doOnComplete { navigateNextStep() }
            .doOnError { acceptSignUpResult(::handleError, it) }
            .subscribe({}, {})
            .addTo(subscriptions)
    }

    /**
     * When hasDestination is true, which is the default, MainActivity opens in a fresh task with
     * the back stack cleared. Otherwise a one-shot close event is posted.
     */
    private fun navigateNext() {
        hasDestination.let {
            if (it)
                destination.value = createDestination {
                    intentTo(Activities.MainActivity).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    } }
            else
                close.postValue(Event(Unit))
        }
    }

    /**
     * Confirmation runs only when there is an order id and canSubmit is true. In every other case
     * the screen moves on without confirming.
     */
    fun continueSignUp() {
        if (orderId != null && canSubmit) {
            confirmSignUp()
        } else {
            navigateNext()
        }
    }

    fun isConfirmed() = confirmed

    fun signUpWithSocial() {
        socialSignUpUseCase.signUpWithSocial()
            .observeOn(scheduler)
            .doOnComplete { emitToastOnSuccess() }
            .doOnError { acceptToastResult(::handleError, it) }
            .subscribe({}, {})
            .addTo(subscriptions)
    }

    fun setOrderId(orderId: String?) {
        this.orderId = orderId
    }

    fun setCanSubmit(canSubmit: Boolean) {
        this.canSubmit = canSubmit
    }

    fun setConfirmed(confirmed: Boolean) {
        this.confirmed = confirmed
    }

    fun setHasDestination(hasDestination: Boolean) {
        this.hasDestination = hasDestination
    }
}
