/*
 * Passes download requests straight to the DownloadContract and fetches timetable routes by id
 * through the route contract.
 */
package app.timetable

import com.obvovik.core.download.domain.contract.DownloadContract
import com.obvovik.core.journey.domain.contract.GetTimetableRouteContract
import io.reactivex.Scheduler

class RouteDownloader(
    domainScheduler: Scheduler,
    getRouteContract: GetTimetableRouteContract,
    downloadContract: DownloadContract
) {
    private val scheduler = domainScheduler
    private val routeContract = getRouteContract
    private val downloadContract = downloadContract

    fun download(url: String, name: String) =
        downloadContract.download(url, name)

    fun loadTimetable(id: String) =
        routeContract.getTimetableRoutes(id).subscribeOn(scheduler)
}
