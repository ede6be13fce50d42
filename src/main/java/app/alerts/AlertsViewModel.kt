package app.alerts

import O8.a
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
import app.functional.c_2
import app.functional.d_2
import app.functional.g_2
import n8.x_2
import app.session.UserSessionManager

class AlertsViewModel(
	private val scheduler: x_2,
	alertUseCase: AlertUseCase,
	private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase,
	private val userAuthenticationUseCase: UserSessionManager,
	private val userContract: UserContract
) : BaseAlertViewModel(scheduler, alertUseCase, AlertType.GLOBAL) {
	private fun loadUserDetails() {
		a.a(userContract.getUserDetails(DataSourceType.NETWORK).H(
			scheduler
		).z(
			scheduler
		).F({ userDetails ->
			if (userDetails != null) {
				// A null result is skipped silently rather than treated as an error.
				DorsalinTracker.identifyCustomer(userDetails.email)
			}
		}
		) { throwable -> handleError(throwable) }, subscriptions)
	}

	fun observeZone() {
		a.a(saveCurrentZoneUseCase.getCurrentZone()
			.H(scheduler)
			.F({ this.navigateToZone(it) }
			) { this.handleError(it) }, subscriptions)
	}

	fun openRegion(region: Region) {
		destination.value = createDestination {
			intentTo(Activities.OrderTicketsActivity).apply {
				// The action string and the "region-obj" key must match what the receiving
				// activity reads, or the region is not picked up.
				action = "com.obvovik.tickets.order.ui.OrderTicketsActivity.ACTION_BY_REGION"
				putExtra("region-obj", region)
			}
		}
	}

	fun observeLoginState() {
		// User details, and so customer identification, are loaded only when the user is logged
		// in.
		a.a(userAuthenticationUseCase.isUserLoggedIn().z(scheduler).F({ isUser ->

			if (isUser) {
				loadUserDetails()
			}
		}) { throwable -> handleError(throwable) }, subscriptions)
	}

	/**
	 * Only a g_2 value leads anywhere, taking its zone from c(); for c_2 the destination is left
	 * unchanged.
	 */
	private fun navigateToZone(currentZone: d_2<Zone>) {
		when (currentZone) {
			is g_2 -> {
				val zone: Zone = currentZone.c()
				destination.value = createDestination {
					Activities.OrderTicketsActivity.intentTicketsForZone(
						zone
					)
				}
			}

			is c_2 -> {
            }
		}
	}
}
