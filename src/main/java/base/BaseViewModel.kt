package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.addTo
import app.session.UserSessionManager
import io.reactivex.Scheduler

/**
 * A view model that follows the user's session: start() tells whether a user is signed in (else
 * the screen is shown as for a guest), then passes on each later sign-in (session refreshed) and
 * sign-out (signed-out state).
 */
open class BaseViewModel(
    private val uiScheduler: Scheduler,
    private val userSessionManager: UserSessionManager
) : com.obvovik.core.base.BaseViewModel() {

    private val sessionRefreshed = MutableLiveData<Boolean>()
    private val sessionUpdated = MutableLiveData<Boolean>()
    private val guestSession = MutableLiveData<Boolean>()
    private val signedOutState = MutableLiveData<Boolean>()

    fun getSessionRefreshed(): LiveData<Boolean> = sessionRefreshed

    fun getSessionUpdated(): LiveData<Boolean> = sessionUpdated

    fun getGuestSession(): LiveData<Boolean> = guestSession

    fun getSignedOutState(): LiveData<Boolean> = signedOutState

    fun start() {
        userSessionManager.isUserLoggedIn()
            .observeOn(uiScheduler)
            .subscribe({ loggedIn ->
                if (loggedIn) sessionUpdated.value = true else guestSession.value = true
            }, ::handleError)
            .addTo(subscriptions)
        userSessionManager.observeLogin()
            .observeOn(uiScheduler)
            .subscribe({ loggedIn ->
                if (loggedIn) sessionRefreshed.value = true else signedOutState.value = true
            }, ::handleError)
            .addTo(subscriptions)
    }

    /** The dialog closes itself; the alert it showed is cleared. */
    fun dismissAlert() {
        userAlert.value = null
    }
}
