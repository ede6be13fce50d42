/*
 * Text-change callbacks store the three passwords in plain fields, submit sends whatever they hold
 * at that moment, and reset empties them. The help link is loaded once, at construction, through
 * HelpDelegate into helpUrl. Submit's result is observed on uiScheduler, so its LiveData writes
 * happen there. Its subscription joins the base class's subscriptions.
 */
package viewmodel

import account.AccountDeactivationViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.password.change.ChangePasswordUseCase
import app.password.validation.PasswordValidationError
import app.session.UserSessionManager
import app.user.account.DeleteAccountUseCase
import arrow.core.Either
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.user.data.error.IncorrectPasswordError
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import resources.StringResources

/**
 * The change-password screen: keeps the three fields as they are typed, and on submit checks them
 * and sends the change; the field errors, or a wrong old password, come back as validation errors,
 * and a change that went through goes back.
 */
class ChangePasswordViewModel(
    private val changePasswordUseCase: ChangePasswordUseCase,
    userSessionManager: UserSessionManager,
    private val uiScheduler: Scheduler,
    private val resourceUtil: ResourceUtil,
    deleteAccountUseCase: DeleteAccountUseCase,
    appConfigUseCase: AppConfigUseCase,
    saveCurrentZoneUseCase: SaveCurrentZoneUseCase
) : AccountDeactivationViewModel(uiScheduler, deleteAccountUseCase, userSessionManager) {

    private var oldPassword = ""
    private var newPassword = ""
    private var confirmPassword = ""

    private val mutableHelpUrl = MutableLiveData<String>()
    private val mutableValidationErrors = MutableLiveData<PasswordValidationError>()
    private val mutableBackEvent = MutableLiveData<Event<Unit>>()
    private val mutableParentDone = MutableLiveData<Boolean>()

    val helpUrl: LiveData<String> = mutableHelpUrl
    val validationErrors: LiveData<PasswordValidationError> = mutableValidationErrors
    val backEvent: LiveData<Event<Unit>> = mutableBackEvent
    val parentDone: LiveData<Boolean> = mutableParentDone

    /**
     * This is declared after mutableHelpUrl because Kotlin runs property initializers from top to
     * bottom; placed earlier, the delegate would be handed a null LiveData.
     */
    private val helpDelegate = HelpDelegate(
        HelpDelegate.Type.ACCOUNT, uiScheduler, this, mutableHelpUrl, appConfigUseCase, saveCurrentZoneUseCase
    )

    /**
     * For the same reason the init block follows helpDelegate, so loadHelpData runs on a delegate
     * that already exists.
     */
    init {
        helpDelegate.loadHelpData()
    }

    fun updateOldPassword(password: String) {
        oldPassword = password
    }

    fun updateNewPassword(password: String) {
        newPassword = password
    }

    fun updateConfirmPassword(password: String) {
        confirmPassword = password
    }

    /**
     * reset only clears the stored text; the LiveData keep their last values.
     */
    fun reset() {
        oldPassword = ""
        newPassword = ""
        confirmPassword = ""
    }

    fun submit() {
        // Loading is switched on before the request and off again in the success branch and in the
        // wrong-old-password branch; other errors go to handleError instead.
        showLoading(true)
        changePasswordUseCase.validateAndChangePassword(oldPassword, newPassword, confirmPassword)
            .observeOn(uiScheduler)
            .subscribe({ result ->
                showLoading(false)
                // A Right carries the field errors to show. A Left means the change went through,
                // and a one-shot back event fires.
                when (result) {
                    is Either.Right -> mutableValidationErrors.value = result.b
                    is Either.Left -> mutableBackEvent.value = Event(Unit)
                }
            }, { error ->
                if (error is IncorrectPasswordError) {
                    showLoading(false)
                    // A rejected old password is reported as an error on the old-password field,
                    // in the same LiveData as the other field errors, rather than as a general
                    // failure.
                    mutableValidationErrors.value =
                        PasswordValidationError(oldPasswordError = resourceUtil.getString(StringResources.incorrectOldPassword))
                } else {
                    handleError(error)
                }
            })
            .addTo(subscriptions)
    }
}
