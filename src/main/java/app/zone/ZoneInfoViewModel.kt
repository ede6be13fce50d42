/*
 * Loads a zone's polygon and the places it covers from the fares repository, and downloads the
 * zone's PDF, exposing each result as read-only LiveData. Results are observed on the given
 * scheduler and then posted. Errors go to the base view model's handleError, and every
 * subscription is added to the base's subscriptions.
 */
package app.zone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fares.FaresRepository
import com.obvovik.core.base.BaseViewModel
import com.obvovik.core.domain.model.ZonePolygon
import com.obvovik.core.download.data.DownloadZoneUseCase
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.util.event.Event
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

/** A journey zone's info sheet: the zone's polygon and the places it covers, and its PDF downloaded. */
class ZoneInfoViewModel(
    private val scheduler: Scheduler,
    private val faresRepository: FaresRepository,
    private val downloadZoneUseCase: DownloadZoneUseCase,
) : BaseViewModel() {

    private val polygonData = MutableLiveData<ZonePolygon>()
    val zonePolygon: LiveData<ZonePolygon> get() = polygonData

    private val coverageData = MutableLiveData<List<String>>()
    val coverage: LiveData<List<String>> get() = coverageData

    private val downloadData = MutableLiveData<Event<String>>()
    val downloadSuccess: LiveData<Event<String>> get() = downloadData

    /**
     * One fetch feeds two outputs: the polygon itself and then its places list.
     */
    fun loadZoneInfo(code: String) {
        faresRepository.getPolygonForZone(code)
            .observeOn(scheduler)
            .subscribe({
                polygonData.postValue(it)
                coverageData.postValue(it.places)
            }, ::handleError)
            .addTo(subscriptions)
    }

    /**
     * Only the downloaded file's path is published, wrapped in an Event.
     */
    fun downloadZone(zone: Zone) {
        downloadZoneUseCase.downloadZonePdf(zone)
            .observeOn(scheduler)
            .subscribe({ downloadData.postValue(Event(it.path)) }, ::handleError)
            .addTo(subscriptions)
    }
}
