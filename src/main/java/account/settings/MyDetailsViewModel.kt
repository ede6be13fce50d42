/*
 * Backs the account "my details" screen. loadDetails reads the cached user details and app config,
 * maps them into MyDetails plus the passenger types, and records the loaded email as the baseline.
 * The screen then pushes edits through the setters into the mutable fields. saveDetails sends
 * those fields to the updater and routes the result three ways: validation errors go to alertData,
 * success goes to a confirmation dialog whose positive button fires successEvent, and failures go
 * to handleSubmitError. Every subscription is added to the inherited subscriptions.
 */
package account.settings

import account.AccountDeactivationViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.listener.DialogDismissedListener
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.model.AppConfig
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.UserDetails
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.event.Event
import app.user.account.DeleteAccountUseCase
import userdetails.UserDetailsUpdater
import arrow.core.Either
import mapper.MyDetailsViewDataMapper
import details.MyDetails
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import resources.StringResources
import app.session.UserSessionManager
import app.di.user.UserUseCase
import validation.ValidationErrors

class MyDetailsViewModel(
    private val domainScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val userUseCase: UserUseCase,
    private val appConfigUseCase: AppConfigUseCase,
    private val editMyDetailsUseCase: UserDetailsUpdater,
    private val myDetailsViewDataMapper: MyDetailsViewDataMapper,
    private val resourceUtil: ResourceUtil,
    deactivateUserUseCase: DeleteAccountUseCase,
    saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    userAuthenticationUseCase: UserSessionManager,
) : AccountDeactivationViewModel(uiScheduler, deactivateUserUseCase, userAuthenticationUseCase) {

    /**
     * handleSubmitError compares this with the failure's localizedMessage to turn that one server
     * error into a field error on the email input.
     */
    private val emailAlreadyUsedCode = "EMAIL_ALREADY_USED"
    /**
     * These form fields start empty. Only the three email fields are seeded by loadDetails, so the
     * other fields hold only what the setters wrote, and passengerType stays null until
     * setPassengerType is called.
     */
    private var firstName = ""
    private var lastName = ""
    private var phoneNumber = ""
    /**
     * The email as loaded. decideEmailChangeMessage compares it with email, and nothing here
     * changes it after a save.
     */
    private var originalEmail = ""
    private var email = ""
    private var emailConfirm = ""
    private var passengerType: PassengerType? = null

    private val helpData = MutableLiveData<String>()
    private val detailsData = MutableLiveData<Pair<MyDetails, List<PassengerType>>>()
    private val successEvent = MutableLiveData<Event<Unit>>()
    private val alertData = MutableLiveData<ValidationErrors>()
    /**
     * The delegate is handed helpData, which it fills when loadHelpData runs.
     */
    private val helpDelegate = HelpDelegate(
        HelpDelegate.Type.ACCOUNT,
        uiScheduler,
        this,
        helpData,
        appConfigUseCase,
        saveCurrentZoneUseCase
    )

    init {
        // Help data is requested once, when the view model is constructed.
        helpDelegate.loadHelpData()
    }

    private fun handleSubmitError(e: Throwable) {
        // The check needs both the exact type and an exact message match. Any other exception,
        // including a GenericException with a different message, goes to the inherited
        // handleError.
        if(e is GenericException && e.localizedMessage == emailAlreadyUsedCode) {
            alertData.value = ValidationErrors(userEmail = resourceUtil.getString(StringResources.v2_profileDetails_message_invalidEmailInUse))
        } else {
            handleError(e)
        }
    }

    /**
     * This is the zip combiner. It only pairs the two results so that loadDetails can destructure
     * them in map.
     */
    private fun toDetailsPair(
        userDetails: UserDetails,
        appConfig: AppConfig,
    ): Pair<UserDetails, AppConfig> {
        return userDetails to appConfig
    }

    /**
     * Picks the post-save message from the cached user details. The when branches are checked in
     * order, so an unchanged email wins over a social login: with originalEmail "a@b" and email
     * "a@b", noChange is shown even if isSocialLogin is true.
     */
    private fun decideEmailChangeMessage() {
        val disposable = userUseCase.getUserDetails(DataSourceType.CACHE)
            .observeOn(uiScheduler)
            .subscribe({
                showMessage(
                    when {
                        originalEmail == email -> StringResources.message_email_confirm_alerts_noChange
                        it.isSocialLogin -> StringResources.message_email_confirm_alerts_noVerificationSuccess
                        else -> StringResources.message_email_confirm_alerts_verificationSentSuccess
                    }
                )
            }, ::handleError)
        disposable.addTo(subscriptions)
    }

    private fun showMessage(it: Int) {
        // userAlert is inherited. Only the positive button emits successEvent; the dismiss,
        // negative and checkbox callbacks do nothing.
        userAlert.value = Event(
            AlertDialogViewData(
                messageAsResource = it,
                okButtonAsResource = StringResources.common_Continue,
                dialogDismissedListener = object : DialogDismissedListener {
                   override fun dialogDismissed() { }

                   override fun positiveButtonClicked() {
                       successEvent.value = Event(Unit)
                   }

                   override fun negativeButtonClicked() { }

                   override fun checkboxChecked(isChecked: Boolean) { }
               }
            )
        )
    }

    /**
     * Emits success directly, without showing the confirmation dialog that saveDetails uses.
     */
    fun triggerSuccess() {
        successEvent.value = Event(Unit)
    }

    fun getHelpData(): LiveData<String> = helpData
    fun getSuccessEvent(): LiveData<Event<Unit>> = successEvent
    fun getAlertData(): LiveData<ValidationErrors> = alertData
    fun getDetailsData(): LiveData<Pair<MyDetails, List<PassengerType>>> = detailsData

    fun loadDetails() {
        // zip waits for both cached sources, and an error from either one goes to handleError. The
        // mapping runs on domainScheduler, and the LiveData is written on uiScheduler.
        val disposable = Single
            .zip(
                userUseCase.getUserDetails(DataSourceType.CACHE),
                appConfigUseCase.getAppConfig(DataSourceType.CACHE),
                ::toDetailsPair
            )
            .observeOn(domainScheduler)
            .map { (userDetails, appConfig) ->
                myDetailsViewDataMapper.map(userDetails, appConfig) to appConfig.passengerTypes
            }
            .observeOn(uiScheduler)
            .subscribe({
                detailsData.value = it
                // All three email fields are set from the same value, so if the user leaves both
                // email inputs untouched, they still match.
                originalEmail = it.first.email
                email = it.first.email
                emailConfirm = it.first.email
            }, ::handleError)
        disposable.addTo(subscriptions)
    }

    fun saveDetails() {
        // Each of the three result paths calls showLoading(false), so the indicator is cleared on
        // every outcome.
        showLoading(true)
        val disposable = editMyDetailsUseCase.updateUserDetails(
            firstName = firstName,
            lastName = lastName,
            email = email,
            emailConfirm = emailConfirm,
            passengerKey = passengerType?.passengerKey.orEmpty(),
            phoneNumber = phoneNumber
        )
            .observeOn(uiScheduler)
            .subscribe({ result ->
                showLoading(false)

                // Left carries validation errors, Right the updated user
                when (result) {
                    is Either.Left -> {
                        alertData.value = result.a
                    }
                    is Either.Right -> {
                        // After a successful update, success is signalled only when the user
                        // presses the dialog's positive button.
                        decideEmailChangeMessage()
                    }
                }
            }, {
                // The error is handled before loading is hidden.
                handleSubmitError(it)
                showLoading(false)
            })
        disposable.addTo(subscriptions)
    }

    fun setEmail(email: String) {
        this.email = email
    }

    fun setEmailConfirm(emailConfirm: String) {
        this.emailConfirm = emailConfirm
    }

    fun setFirstName(firstName: String) {
        this.firstName = firstName
    }

    fun setLastName(lastName: String) {
        this.lastName = lastName
    }

    fun setPassengerType(passengerType: PassengerType) {
        this.passengerType = passengerType
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }
}
