package com.obvovik.core.alerts.domain.contract

import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.alerts.data.model.AlertType
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The service alerts: loaded from the backend, listed by channel, dismissed one by one.
 */
interface AlertContract {
    fun loadAlerts(): Completable

    fun loadAlerts(alertType: AlertType): Flowable<List<Alert>>

    fun dismissAlert(alert: Alert): Completable
}
