/*
 * Serves a zone screen with two independent requests: loading a zone's polygon by code and
 * downloading a zone's PDF. Each request observes on the injected scheduler and publishes through
 * postValue. Each forwards errors to the inherited handleError and adds its subscription to the
 * inherited subscriptions container. Because of postValue, delivery works whatever thread the
 * scheduler uses.
 */
package zone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fares.FaresRepository
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.domain.model.ZonePolygon
import com.obvovik.core.download.data.DownloadZoneUseCase
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.util.event.Event

class ZoneDownloadViewModel(
    private val scheduler: Scheduler,
    private val butTicketUseCase: FaresRepository,
    private val downloadZoneUseCase: DownloadZoneUseCase,
) : BaseViewModel() {

    private val polygonLiveData: MutableLiveData<ZonePolygon> = MutableLiveData()
    val polygon: LiveData<ZonePolygon>
        get() = polygonLiveData

    /**
     * The PDF path is wrapped in Event while the polygon is not, since LiveData keeps its last
     * value and re-delivers it to new observers.
     */
    private val pdfLiveData: MutableLiveData<Event<String>> = MutableLiveData()
    val pdf: LiveData<Event<String>>
        get() = pdfLiveData

    fun downloadPdf(zone: Zone) {

        val pdfSubscriber: (String) -> Unit = { url ->
            pdfLiveData.postValue(Event(url))
        }
        val pdfErrorHandler: (Throwable) -> Unit = PdfErrorHandler()

        // Only the path of the downloaded result is passed on to observers.
        downloadZoneUseCase.downloadZonePdf(zone)
            .map { it.path }
            .observeOn(scheduler)
            .subscribe(pdfSubscriber, pdfErrorHandler)
            .addTo(subscriptions)
    }

    fun loadZonePolygon(code: String) {

        val polygonSubscriber: (ZonePolygon) -> Unit = { polygon ->
            polygonLiveData.postValue(polygon)
        }
        val polygonErrorHandler: (Throwable) -> Unit = PolygonErrorHandler()

        // The polygon comes from the FaresRepository, looked up by the zone code.
        butTicketUseCase.getPolygonForZone(code)
            .observeOn(scheduler)
            .subscribe(polygonSubscriber, polygonErrorHandler)
            .addTo(subscriptions)
    }

    /**
     * Both error handler classes forward to handleError in the same way.
     */
    private inner class PolygonErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            handleError(p1)
        }
    }

    private inner class PdfErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            handleError(p1)
        }
    }
}
