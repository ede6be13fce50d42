package app.timetable

import com.obvovik.core.download.domain.contract.DownloadContract
import com.obvovik.core.journey.domain.contract.GetTimetableRouteContract
import n8.x_2

class RouteDownloader(
    domainScheduler: x_2,
    getRouteContract: GetTimetableRouteContract,
    downloadContract: DownloadContract
) {
    private val scheduler = domainScheduler
    private val routeContract = getRouteContract
    private val downloadContract = downloadContract

    fun download(url: String, name: String) =
        downloadContract.download(url, name)

    /**
     * The timetable stream is combined with the scheduler supplied at construction.
     */
    fun loadTimetable(id: String) =
        routeContract.getTimetableRoutes(id).H(scheduler)
}
