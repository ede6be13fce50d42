/*
 * Shows a confirmation dialog for deactivating the account and, on confirmation, runs the account
 * deletion. Results arrive on the injected UI scheduler. Success emits an Event on
 * restartFlowEvent, and failure is passed to the inherited handleError. The request is added to
 * the inherited subscriptions container.
 */
package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import app.session.UserSessionManager
import app.user.account.DeleteAccountUseCase
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.listener.DialogDismissedListener
import com.obvovik.core.util.event.Event
import resources.StringResources
import base.BaseViewModel as BaseViewModel2

abstract class AccountDeactivationViewModel(
    private val uiScheduler: Scheduler,
    private val deactivateUserUseCase: DeleteAccountUseCase,
    userAuthenticationUseCase: UserSessionManager,
) :
    BaseViewModel2(uiScheduler, userAuthenticationUseCase) {

    /**
     * Backing field for restartFlowEvent, set only in the success callback of deleteAccount.
     */
    private val userAlertLiveData = MutableLiveData<Event<Unit>>()

    val restartFlowEvent: LiveData<Event<Unit>>
        get() = userAlertLiveData

    fun showDeactivateAlert() {
        // userAlert is inherited; only the positive button overrides a listener method here, so
        // that is the only path that starts deletion.
        userAlert.value = Event(
            AlertDialogViewData(
                dialogDismissedListener = object : DialogDismissedListener {
                    override fun positiveButtonClicked() {
                        // observeOn(uiScheduler) makes the success callback's setValue run on that
                        // scheduler instead of whatever thread deleteAccount emits on.
                        deactivateUserUseCase.deleteAccount().observeOn(uiScheduler)
                            .subscribe({
                                userAlertLiveData.value = Event(Unit)
                            }, DeactivationErrorHandler())
                            .addTo(subscriptions)
                    }
                },
                cancelButtonAsResource = StringResources.deactivateAccountNegativeLabel,
                okButtonAsResource = StringResources.deactivateAccountPositiveLabel,
                messageAsResource = StringResources.deactivateAccountMessage
            )
        )
    }

    /**
     * Named callback that forwards deletion failures to the inherited handleError.
     */
    private inner class DeactivationErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            handleError(p1)
        }
    }
}
