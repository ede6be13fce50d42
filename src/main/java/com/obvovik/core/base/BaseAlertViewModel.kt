/*
 * Keeps the alerts of one AlertType as LiveData, starting from an empty list. At construction it
 * subscribes to loadAlerts and replaces the list on each emission; errors go to handleError.
 * dismissAlert asks the use case to dismiss an alert and only logs success. Both subscriptions go
 * into the inherited subscriptions container.
 */
package com.obvovik.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.di.scope.ForUi
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

open class BaseAlertViewModel(
    @ForUi private val scheduler: Scheduler,
    private val alertUseCase: AlertUseCase,
    val alertType: AlertType = AlertType.NONE
) : BaseViewModel() {
    private val _alerts = MutableLiveData<List<Alert>>(listOf())
    val alerts: LiveData<List<Alert>>
        get() = _alerts

    init {
        alertUseCase
            .loadAlerts(alertType)
            .observeOn(scheduler)
            .subscribe({ _alerts.value = it }, { handleError(it) })
            .addTo(subscriptions)
    }

    fun dismissAlert(alert: Alert) {
        alertUseCase
            .dismissAlert(alert)
            .observeOn(scheduler)
            .subscribe(
                { Timber.d("Alert ${alert.title} dismissed") },
                { handleError(it) }
            )
            .addTo(subscriptions)
    }
}
