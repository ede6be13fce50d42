/*
 * Drives the account view: it loads user details from the cache and a client token from the
 * network, and turns clicks into one-shot events or navigation destinations for the view to
 * observe. Each private MutableLiveData is exposed read-only through a LiveData getter, except
 * userDetailsLiveData, which is public and is read back by onAccountClicked. Each request goes
 * through userUseCase, is mapped to view data, is observed on the injected scheduler and is added
 * to subscriptions.
 */
package app.account

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.user.UserUseCase
import app.rx.addTo
import app.session.UserSessionManager
import app.user.UserDetailsViewData
import base.BaseViewModel
import com.obvovik.core.Activities
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.listener.DialogDismissedListener
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.intentTo
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.util.event.Event
import mapper.ClientTokenMapper
import mapper.UserMapper
import io.reactivex.Scheduler
import res.StringResources

class AccountViewModel(
    private val scheduler: Scheduler,
    userAuthenticationUseCase: UserSessionManager,
    private val userUseCase: UserUseCase,
    private val userDetailsViewDataMapper: UserMapper,
    private val clientTokenViewDataMapper: ClientTokenMapper,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
    private val appConfigUseCase: AppConfigUseCase
) : BaseViewModel(scheduler, userAuthenticationUseCase) {

    val userDetailsLiveData: MutableLiveData<Event<UserDetailsViewData>> = MutableLiveData()
    private val clientTokenLiveData = MutableLiveData<Event<String>>()
    val clientTokenEvent: LiveData<Event<String>>
        get() = clientTokenLiveData

    private val verifiedLiveData = MutableLiveData<Event<Unit>>()
    val verifiedEvent: LiveData<Event<Unit>>
        get() = verifiedLiveData

    private val signInLiveData = MutableLiveData<Event<Unit>>()
    val signInEvent: LiveData<Event<Unit>>
        get() = signInLiveData
    private val refreshLiveData = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>>
        get() = refreshLiveData
    private val alertLiveData = MutableLiveData<Event<Unit>>()
    val alertEvent: LiveData<Event<Unit>>
        get() = alertLiveData

    private val helpLiveData = MutableLiveData<String>()
    val helpEvent: LiveData<String>
        get() = helpLiveData

    /**
     * The delegate gets this view model and the private helpLiveData, so the delegate, not this
     * class, writes the help address that helpEvent exposes.
     */
    val helpDelegate = HelpDelegate(HelpDelegate.Type.ACCOUNT, scheduler,
            this, helpLiveData, appConfigUseCase,
            saveCurrentZoneUseCase)

    fun fetchUserDetails() {
        // Reads the cached copy, not the network; an error goes to handleError and leaves
        // userDetailsLiveData as it was.
        userUseCase.getUserDetails(DataSourceType.CACHE)
            .map { userDetailsViewDataMapper.toUserProfile(it) }
            .observeOn(scheduler)
            .subscribe({
                // setValue must run on the main thread, so this relies on scheduler delivering
                // there; fetchClientToken uses postValue instead.
                userDetailsLiveData.value = Event(it)

            }, ::handleError)
            .addTo(subscriptions)
    }

    fun showAlert() {
        // Only the positive button reacts, by calling dismissAlert; checkbox changes, dismissal
        // and the negative button are ignored.
        val dialogDismissedListener: DialogDismissedListener = object : DialogDismissedListener {
            override fun checkboxChecked(isChecked: Boolean) {
                // no-op
            }

            override fun dialogDismissed() {
                // no-op
            }

            override fun negativeButtonClicked() {
                // no-op
            }

            override fun positiveButtonClicked() {
                dismissAlert()
            }
        }

        val alertDialogViewData = AlertDialogViewData(
                "",
                "",
                "",
                "",
                dialogDismissedListener,
                titleAsResource = StringResources.alertTitle,
                messageAsResource = StringResources.alertMessage,
                okButtonAsResource = StringResources.alertPositiveButton,
                cancelButtonAsResource = StringResources.alertNegativeButton
        )

        // Unlike triggerAlert, which only emits alertEvent, this builds the dialog data and hands
        // it to userAlert.
        userAlert.value = Event(alertDialogViewData)
    }

    fun triggerAlert() {
        alertLiveData.value = Event(Unit)
    }

    fun onAccountClicked() {
        // Returns silently when no details have been loaded yet, so a click before
        // fetchUserDetails succeeds does nothing.
        val userDetails = userDetailsLiveData.value ?: return
        // A verified account only fires verifiedEvent, and what follows is left to its observer.
        if (userDetails.peek().isVerified) verifiedLiveData.value = Event(Unit)
        else {
            // Unverified accounts are sent to the verification screen
            val intent = intentTo(Activities.AccountNotVerifiedActivity)
            destination.value = createDestination { intent }
        }
    }

    /**
     * Opens the help page whose address the help delegate loaded; before it has one, nothing.
     */
    fun onHelpItemClicked() {
        val url = helpLiveData.value ?: return
        // ACTION_VIEW with the parsed address leaves it to the system to pick the app that opens
        // it.
        destination.value = createDestination { Intent(Intent.ACTION_VIEW, Uri.parse(url)) }
    }

    /**
     * requestRefresh and requestSignIn only emit events; the work they ask for is done by whoever
     * observes refreshEvent and signInEvent.
     */
    fun requestRefresh() {
        refreshLiveData.value = Event(Unit)
    }

    fun requestSignIn() {
        signInLiveData.value = Event(Unit)
    }

    fun navigateToFavourites() {
        // Each navigation passes a provider object that ignores its Context and returns a fixed
        // intent.
        destination.value = createDestination(FavouritesIntentProvider)
    }

    fun navigateToLogin() {
        destination.value = createDestination(LoginIntentProvider)
    }

    fun navigateToSignUp() {
        destination.value = createDestination(SignUpIntentProvider)
    }

    fun fetchClientToken() {
        // Unlike the user details, the token is always requested from the network.
        userUseCase.getClientToken(DataSourceType.NETWORK)
                .map { clientTokenViewDataMapper.extractToken(it) }
                .observeOn(scheduler)
                .subscribe({
                    // postValue hands the event to the main thread, so this works whatever thread
                    // scheduler uses.
                    clientTokenLiveData.postValue(Event(it))
                }, ::handleError)
                .addTo(subscriptions)
    }
}
