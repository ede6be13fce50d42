/*
 * ViewModelProvider factory that builds LiveServicesViewModel from the four dependencies it holds
 * and throws IllegalArgumentException for any other requested class.
 */
package app.dordenex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.journey.LiveServicesSource
import app.mapper2.LiveServiceMapper
import com.obvovik.core.alerts.domain.usecase.AlertUseCase
import io.reactivex.Scheduler

@Suppress("UNCHECKED_CAST")
class LiveServicesViewModelFactory(
    private val scheduler: Scheduler,
    private val nearbyStopsUseCase: LiveServicesSource,
    private val serviceDetailsViewDataMapper: LiveServiceMapper,
    private val alertUseCase: AlertUseCase
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class equality, so a subclass or any other ViewModel type falls through to the
        // exception.
        if (modelClass == LiveServicesViewModel::class.java) {
            // nearbyStopsUseCase becomes the view model's liveServicesUseCase; the cast to T holds
            // because the class was just matched, which is the unchecked cast the annotation
            // suppresses.
            return LiveServicesViewModel(
                scheduler,
                nearbyStopsUseCase,
                serviceDetailsViewDataMapper,
                alertUseCase
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
