/*
 * Drives the global alerts screen on top of the shared alert view model. observeZone and
 * openRegion both end by setting destination to the ticket ordering screen, either for the saved
 * zone or for a chosen region. observeLoginState loads user details from the network whenever the
 * user is logged in, then identifies them to the tracker by email. Each subscription is added to
 * subscriptions, and every error goes to handleError.
 */
package app.alerts

import io.reactivex.rxkotlin.addTo
import com.obvovik.core.Activities
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.base.BaseAlertViewModel
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.intentTo
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.core.util.tracking.DorsalinTracker
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import io.reactivex.Scheduler
import app.session.UserSessionManager

class AlertsViewModel(
	private val scheduler: Scheduler,
	alertUseCase: AlertUseCase,
	private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
	private val userAuthenticationUseCase: UserSessionManager,
	private val userContract: UserContract
) : BaseAlertViewModel(scheduler, alertUseCase, AlertType.GLOBAL) {
	private fun loadUserDetails() {
		// Both subscribing and observing use the injected scheduler, and a null result is skipped,
		// so no customer is identified.
		userContract.getUserDetails(DataSourceType.NETWORK).subscribeOn(
			scheduler
		).observeOn(
			scheduler
		).subscribe({ userDetails ->
			if (userDetails != null) {
				DorsalinTracker.identifyCustomer(userDetails.email)
			}
		}
		) { throwable -> handleError(throwable) }.addTo(subscriptions)
	}

	fun observeZone() {
		// The stream is only subscribed on scheduler, with no observeOn, so navigateToZone runs on
		// that scheduler's thread.
		saveCurrentZoneUseCase.getCurrentZone()
			.subscribeOn(scheduler)
			.subscribe({ this.navigateToZone(it) }
			) { this.handleError(it) }.addTo(subscriptions)
	}

	fun openRegion(region: Region) {
		destination.value = createDestination {
			intentTo(Activities.OrderTicketsActivity).apply {
				action = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_BY_REGION"
				putExtra("region-obj", region)
			}
		}
	}

	fun observeLoginState() {
		// Each true emission starts a fresh loadUserDetails call, and false emissions do nothing.
		userAuthenticationUseCase.isUserLoggedIn().observeOn(scheduler).subscribe({ isUser ->

			if (isUser) {
				loadUserDetails()
			}
		}) { throwable -> handleError(throwable) }.addTo(subscriptions)
	}

	/**
	 * Only a Some value leads anywhere, taking its zone from t; for None the destination is left
	 * unchanged.
	 */
	private fun navigateToZone(currentZone: Option<Zone>) {
		when (currentZone) {
			is Some -> {
				val zone: Zone = currentZone.t
				destination.value = createDestination {
					Activities.OrderTicketsActivity.intentTicketsForZone(
						zone
					)
				}
			}

			is None -> {
            }
		}
	}
}
