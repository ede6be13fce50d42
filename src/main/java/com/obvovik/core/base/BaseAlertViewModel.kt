package com.obvovik.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import com.obvovik.core.di.scope.ForUi
import n8.x_2
import U9.a

/**
 * Alerts of alertType start loading as soon as the model is constructed. Results replace alerts
 * and failures go to handleError.
 */
open class BaseAlertViewModel(
    @ForUi private val scheduler: x_2,
    private val alertUseCase: AlertUseCase,
    val alertType: AlertType = AlertType.NONE
) : BaseViewModel() {
    /**
     * Starts empty so observers see no alerts before the first load arrives.
     */
    private val _alerts = MutableLiveData<List<Alert>>(listOf())
    val alerts: LiveData<List<Alert>>
        get() = _alerts

    init {
        O8.a.a(
            alertUseCase
                .loadAlerts(alertType)
                .S(scheduler)
                .e0({ _alerts.value = it }, { handleError(it) }),
            subscriptions
        )
    }

    fun dismissAlert(alert: Alert) {
        O8.a.a(
            alertUseCase
                .dismissAlert(alert)
                .n(scheduler)
                .s(
                    { a.a_4.a("Alert ${alert.title} dismissed") },
                    { handleError(it) }
                ),
            subscriptions
        )
    }
}
