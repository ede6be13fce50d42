/*
 * Serves alerts from an in-memory list held in the companion object, which all calls read and
 * replace. The no-argument loadAlerts fetches alerts for a fixed channel from the REST API and
 * replaces that list. dismissAlert replaces it with a copy minus one entry. The typed loadAlerts
 * follows the most recent accurate location, turns it into a cached zone, and filters the list by
 * type and region. Until a fetch has replaced the list, the typed stream emits empty lists.
 */
package com.obvovik.core.alerts.data.provider

import arrow.core.Either
import arrow.core.Option
import arrow.core.getOrElse
import arrow.core.orNull
import com.obvovik.core.alerts.data.mapper.AlertMapper
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.domain.contract.AlertContract
import com.obvovik.core.alerts.persistance.AlertDao
import com.obvovik.core.alerts.persistance.data.AlertEntity
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.location.data.model.LocationServiceResponse
import com.obvovik.core.location.domain.contract.CurrentLocationContract
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.regions.domain.model.Zone
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.Locale

class AlertProvider(
    @ForData private val scheduler: Scheduler,
    private val restApi: RestApi,
    private val alertDao: AlertDao,
    private val alertMapper: AlertMapper,
    private val currentLocationContract: CurrentLocationContract,
    private val zoneContract: ZoneContract
) : AlertContract {

    companion object {
        @Volatile
        private var INSTANCE: AlertProvider? = null

        private const val ALERTS_CHANNEL = "android"

        @JvmStatic
        @Volatile
        var alerts: MutableList<AlertEntity> = mutableListOf()

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads that
         * both saw null from each creating an instance.
         */
        fun getInstance(
            @ForData scheduler: Scheduler,
            restApi: RestApi,
            alertDao: AlertDao,
            alertMapper: AlertMapper,
            currentLocationContract: CurrentLocationContract,
            zoneContract: ZoneContract
        ) =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: AlertProvider(
                    scheduler,
                    restApi,
                    alertDao,
                    alertMapper,
                    currentLocationContract,
                    zoneContract
                )
                    .also { INSTANCE = it }
            }
    }

    override fun dismissAlert(alert: Alert): Completable {
        return Completable.fromAction {
            // Copies the list, then removes the first entity equal to the mapped alert; when
            // nothing matches, the new list has the same contents.
            alerts = alerts.toMutableList().also { it.remove(alertMapper.alertToAlertEntity(alert)) }
        }.subscribeOn(scheduler)
    }

    override fun loadAlerts(): Completable {
        return restApi.getAlerts(ALERTS_CHANNEL)
            .subscribeOn(scheduler)
            .map {
                // The previous list is returned only to satisfy map; ignoreElement discards it, so
                // replacing the shared list is the only effect.
                val value = alerts
                alerts = alertMapper.apiAlertsToAlertEnities(it.alerts).toMutableList()
                value
            }
            .ignoreElement()
    }

    override fun loadAlerts(alertType: AlertType): Flowable<List<Alert>> {
        // LATEST keeps only the newest location when the flatMap below falls behind.
        return currentLocationContract.mostRecentAccurateLocation.toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap {
                // An error, a missing location or a null value each become an empty zone, so
                // alerts are still emitted, just without region filtering.
                when (it) {
                    is Either.Left -> Flowable.just(Option.empty<Zone>())
                    is Either.Right -> when (it.orNull()) {
                        is LocationServiceResponse.LocationNotAvailable, null -> Flowable.just(Option.empty<Zone>())
                        is LocationServiceResponse.LocationUpdate -> {
                            val location =
                                (it.orNull() as LocationServiceResponse.LocationUpdate).location
                            // Zones are looked up from the cache only, so no network call happens
                            // here.
                            val zoneByLocationSingle = zoneContract.getZone(
                                latitude = location.latitude,
                                longitude = location.longitude,
                                sourceType = DataSourceType.CACHE
                            )
                            // A failed lookup becomes an empty zone rather than ending the whole
                            // stream.
                            zoneByLocationSingle
                                .map { Option.just(it) }
                                .onErrorReturn { Option.empty<Zone>() }
                                .toFlowable()
                        }
                    }
                }
            }
            .flatMap({
                // The list is read when each zone arrives, so later changes to it show up only on
                // the next location emission. A type name of FLOOD matches alerts whose type is
                // "flood".
                Flowable.just(alerts.filter { alert ->
                    alert.type == alertType.name.toLowerCase(Locale.ROOT)
                })
            }, { zone: Option<Zone>, items: List<AlertEntity> ->
                // Without a known zone, or with an empty region code, every alert is kept
                zone.getOrElse { null }
                    ?.let {
                        items.filter { alert: AlertEntity ->
                            if (it.regionCode.isNotEmpty()) {
                                // An alert is kept when any of its region ids equals the zone's
                                // region code, ignoring case, so "ab" matches "AB".
                                alert.regionId.find { regionId ->
                                    regionId.equals(
                                        it.regionCode,
                                        true
                                    )
                                }
                            } else {
                                items
                            } != null
                        }
                    }
                    ?: items
            })
            .map { alertMapper.alertEntitiesToAlerts(it) }
            .subscribeOn(scheduler)
    }
}
