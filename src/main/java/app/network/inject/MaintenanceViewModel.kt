package app.network.inject

import android.content.Intent
import app.di.user.UserUseCase
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.intentTo
import com.obvovik.core.network.domain.usecase.DisableNetworkUseCase
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

/**
 * The server is unavailable: the button lets the user go on without it. The network is switched
 * off for the app (requests then fail as offline), and the user goes on as the splash screen would
 * have sent them: to the main screen with a session, to onboarding without one.
 */
class MaintenanceViewModel(
    private val scheduler: Scheduler,
    private val userUseCase: UserUseCase,
    private val disableNetworkUseCase: DisableNetworkUseCase
) : BaseViewModel() {

    fun onButtonClicked() {
        disableNetworkUseCase.disable()
            .andThen(userUseCase.hasSession())
            .observeOn(scheduler)
            .subscribe({ hasSession ->
                navigateTo(if (hasSession) Activities.MainActivity else Activities.OnBoardingActivity)
            }, ::handleError)
            .addTo(subscriptions)
    }

    private fun navigateTo(activity: com.obvovik.core.AddressableActivity) {
        destination.value = createDestination {
            intentTo(activity).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }
}
