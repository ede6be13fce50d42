package com.obvovik.core.location.domain.usecase

import arrow.core.Option
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.regions.domain.model.Zone
import java.util.Locale
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

class SaveCurrentZoneUseCase(
    @ForData private val scheduler: Scheduler,
    private val zoneContract: ZoneContract
) {
    fun getCurrentZone(): Single<Option<Zone>> {
        return zoneContract.getCurrentZone()
    }

    fun getLatestZoneCodeForUrl(): Maybe<String> {
        return zoneContract
            .getLatestCachedZone()
            .observeOn(scheduler)
            .map {
            // Example: region code "AB_CD" becomes "/ab-cd". Lowercasing uses the root locale,
            // so the output is the same on every device.
            val zonePath = "/" + it.regionCode.lowercase(Locale.ROOT).replace("_", "-")
            // An empty region code yields no path segment at all
            if (zonePath == "/") "" else zonePath
        }
    }

    fun getZone(latitude: Double, longitude: Double): Single<Zone> {
        return zoneContract.getZone(
            latitude = latitude,
            longitude = longitude,
            sourceType = DataSourceType.CACHE
        ).subscribeOn(scheduler)
    }
}
