/*
 * Creates RouteViewModel for ViewModelProvider, handing over the scheduler, downloader, mapper and
 * use cases it was built with.
 */
package app.routedetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.routes.mapping.RouteMapper
import app.timetable.RouteDownloader
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import io.reactivex.Scheduler

class RouteViewModelFactory(
    private val scheduler: Scheduler,
    private val routeDetailsUseCase: RouteDownloader,
    private val routeDetailsViewDataMapper: RouteMapper,
    private val appConfigUseCase: AppConfigUseCase,
    private val saveCurrentZoneUseCase: SaveCurrentZoneUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact RouteViewModel class is accepted. Any other class, including a subclass,
        // throws IllegalArgumentException.
        if (modelClass != RouteViewModel::class.java) throw IllegalArgumentException(
            "Unknown ViewModel class"
        )

        // The unchecked cast to T holds because modelClass was just shown to be RouteViewModel.
        return RouteViewModel(
            scheduler,
            routeDetailsUseCase,
            routeDetailsViewDataMapper,
            appConfigUseCase,
            saveCurrentZoneUseCase
        ) as T
    }
}
