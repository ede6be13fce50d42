package com.obvovik.core.alerts.domain.usecase

import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.data.provider.AlertProvider
import n8.b_2
import n8.f_2

/**
 * Use cases related to alerts
 */
class AlertUseCase(
    private val alertProvider: AlertProvider
) {

    /**
     * Both overloads and dismissAlert pass straight through to AlertProvider, with no filtering or
     * mapping here.
     */
    fun loadAlerts(): b_2 {
        return alertProvider.loadAlerts()
    }

    fun loadAlerts(alertType: AlertType): f_2<List<Alert>> {
        return alertProvider.loadAlerts(alertType)
    }

    fun dismissAlert(alert: Alert): b_2 {
        return alertProvider.dismissAlert(alert)
    }
}
