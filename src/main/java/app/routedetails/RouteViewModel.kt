/*
 * Holds the state for a route details screen: it loads a timetable's routes, exposes mapped view
 * data for the selected route, and downloads a timetable PDF. loadRoutes must run before
 * selectRoute, since it fills routes and preselects the first route's id and PDF link. Results
 * arrive on the given scheduler through LiveData wrapped in Event, and every subscription joins
 * the inherited subscriptions. Help text is loaded once at construction through HelpDelegate.
 */
package app.routedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.routedetails2.RouteDetailsViewData
import app.routes.mapping.RouteMapper
import app.timetable.RouteDownloader
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.base.HelpDelegate
import com.obvovik.core.domain.model.RouteDetails
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase
import com.obvovik.core.util.event.Event
import java.io.File
import java.net.URI
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class RouteViewModel(
    private val scheduler: Scheduler,
    private val routeDetailsUseCase: RouteDownloader,
    private val routeDetailsViewDataMapper: RouteMapper,
    appConfigUseCase: AppConfigUseCase,
    saveCurrentZoneUseCase: SaveCurrentZoneUseCase
) : BaseViewModel() {

    val routeDetailsData = MutableLiveData<Event<RouteDetailsViewData>>()
    private val _helpData = MutableLiveData<String>()
    val helpData: LiveData<String>
        get() = _helpData

    private lateinit var routes: List<RouteDetails>
    lateinit var selectedRouteId: String
    lateinit var timetablePdfUrl: String
    var selectedIndex: Int = 0

    private val helpDelegate =
        HelpDelegate(
            HelpDelegate.Type.HOME,
            scheduler,
            this,
            _helpData,
            appConfigUseCase,
            saveCurrentZoneUseCase
        )

    private val _pdfUrlData = MutableLiveData<Event<String>>()
    val pdfUrlData: LiveData<Event<String>>
        get() = _pdfUrlData


    init {
        helpDelegate.loadHelpData()
    }

    fun downloadTimetable(url: String) {
        try {
            val downloadFile = File(URI(url).path).name ?: return

            val disposable = routeDetailsUseCase.download(
                url,
                downloadFile
            )
                .observeOn(scheduler)
                .subscribe(
                    { _pdfUrlData.postValue(Event(it.path)) },
                    { handleError(it) }
                )
            disposable.addTo(subscriptions)
        } catch (exception: Throwable) {
            // Any failure while setting up the download only sets toasts to false and does not
            // reach handleError.
            toasts.value = false
        }
    }

    fun loadRoutes(filename: String?) {
        if (filename == null) return

        val disposable = routeDetailsUseCase.loadTimetable(filename)
            .map {
                // Runs on the source's thread, before observeOn, so routes and the preselection
                // are stored before the view data is posted.
                this.routes = it
                // Preselect the first route, if there is one
                val details = it.firstOrNull()
                if (details != null) {
                    this.selectedRouteId = details.id
                    this.timetablePdfUrl = details.timetablePdfLink
                }
                // Index 0 is mapped even when the list is empty.
                routeDetailsViewDataMapper.mapRoute(0, it)

            }
            .observeOn(scheduler)
            .doOnSubscribe { showLoading(true) }
            .doFinally { showLoading(false) }
            .subscribe(
                { routeDetailsData.value = Event(it) },
                { handleError(it) }
            )
        disposable.addTo(subscriptions)
    }

    fun selectRoute(routeId: String?) {
        if (routeId == null) return

        // Requires loadRoutes to have set routes and routeId to belong to one of them. Otherwise
        // indexOfFirst gives -1.
        val index = routes.indexOfFirst { it.id == routeId }
        routeDetailsData.value = Event(routeDetailsViewDataMapper.mapRoute(index, routes))
        selectedRouteId = routes[index].id
        timetablePdfUrl = routes[index].timetablePdfLink
    }

}
