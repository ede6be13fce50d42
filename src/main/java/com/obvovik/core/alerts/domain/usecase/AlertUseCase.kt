/*
 * Passes alert requests straight to an AlertProvider: one call loads alerts and only signals
 * completion, one streams alerts of a given type, and one dismisses a single alert.
 */
package com.obvovik.core.alerts.domain.usecase

import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.data.provider.AlertProvider
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Use cases related to alerts
 */
class AlertUseCase(
    private val alertProvider: AlertProvider
) {

    fun loadAlerts(): Completable {
        return alertProvider.loadAlerts()
    }

    fun loadAlerts(alertType: AlertType): Flowable<List<Alert>> {
        return alertProvider.loadAlerts(alertType)
    }

    fun dismissAlert(alert: Alert): Completable {
        return alertProvider.dismissAlert(alert)
    }
}
