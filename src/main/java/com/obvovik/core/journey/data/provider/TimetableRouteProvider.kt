/*
 * Fetches the routes for a service id from the REST API, turns them into domain RouteDetails, and
 * reports the first route's name to three tracking helpers once the fetch succeeds. The whole
 * chain runs on the data scheduler. A companion object keeps one shared instance, created lazily
 * under a lock.
 */
package com.obvovik.core.journey.data.provider

import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.model.RouteDetails
import com.obvovik.core.journey.data.mapper.ApiRouteDetailsMapper
import com.obvovik.core.journey.domain.contract.GetTimetableRouteContract
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.DorsalinTracker
import com.obvovik.core.util.tracking.FacebookTracker
import io.reactivex.Scheduler
import io.reactivex.Single

class TimetableRouteProvider(@ForData private val scheduler: Scheduler,
                             @ForDomain private val domainScheduler: Scheduler,
                             private val restApi: RestApi,
                             private val apiRouteMapper: ApiRouteDetailsMapper) : GetTimetableRouteContract {

    override fun getTimetableRoutes(id: String): Single<List<RouteDetails>> {
        // Nothing runs until something subscribes. Because subscribeOn is applied to the whole
        // chain, the request, the mapping and the tracking all run on the @ForData scheduler. An
        // error from the API or the mapper skips tracking.
        return restApi.getRoutesByServiceId(id)
                .map({ timetableRouteList -> apiRouteMapper.convertApiTimetableRouteToTimetableRoute(timetableRouteList) })
                .doOnSuccess({ timetableRouteList ->
                    // Track the first route's name with every tracker
                    timetableRouteList?.firstOrNull()?.let {
                        // An empty list or an unnamed first route calls no tracker; later routes
                        // are never reported.
                        it.name?.let {
                            EventHelper.findMyBus(it)
                            DorsalinTracker.findMyBus(it)
                            FacebookTracker.findMyBus(it)
                        }
                    }
                })
                .subscribeOn(scheduler)
    }

    companion object {
        @Volatile
        private var INSTANCE: TimetableRouteProvider? = null

        fun getInstance(@ForData scheduler: Scheduler,
                        @ForDomain domainScheduler: Scheduler,
                        restApi: RestApi,
                        apiRouteMapper: ApiRouteDetailsMapper) =
                INSTANCE ?: synchronized(this) {
                    // Checked again inside the lock so two racing threads build only one instance;
                    // arguments passed on later calls are ignored.
                    INSTANCE
                            ?: TimetableRouteProvider(scheduler, domainScheduler, restApi, apiRouteMapper)
                                    .also { INSTANCE = it }
                }
    }
}
