/*
 * Supplies the region list and the selected region to the domain layer. Regions come through a
 * NetworkBoundResource that has no database: a fetch goes to the backend, passes through the
 * mapper and is cached in memory under one fixed key. The selection is a plain field that is set
 * and read through Rx wrappers. One shared instance is created by getInstance.
 */
package com.obvovik.core.regions.data.provider

import androidx.annotation.VisibleForTesting
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.error.NoItemFoundError
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.domain.contract.RegionContract
import com.obvovik.core.regions.domain.model.Region
import arrow.core.Either
import arrow.core.Option
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

class RegionProvider(
        private val scheduler: Scheduler,
        private val domainScheduler: Scheduler,
        private val apiRegionsDataMapper: ApiRegionsDataMapper,
        private val restApi: RestApi) : RegionContract {

    /**
     * Stays null until a Completable from setSelectedRegion is subscribed; after that,
     * getSelectedRegion emits it as Right.
     */
    private var region: Region? = null

    /**
     * Only one key is ever written or read, and it holds the last fetched list.
     */
    @VisibleForTesting
    var cachedRegions: MutableMap<String, MutableList<Region>> = mutableMapOf()

    override fun getRegions(sourceType: DataSourceType): Single<List<Region>> =
            object : NetworkBoundResource<MutableList<Region>, List<Region>>(sourceType) {
                // Nothing is persisted: the save is a no-op, shouldSaveToDB returns false and
                // loadFromDb completes empty.
                override fun saveResultToDB(item: MutableList<Region>): Completable {
                    return Completable.complete()
                }

                override fun shouldSaveToDB(): Boolean {
                    return false
                }

                override fun loadFromDb(): Maybe<MutableList<Region>> {
                    return Maybe.empty()
                }

                override fun createCall(): Single<MutableList<Region>> {
                    return getRegionsFromBackend().map { it.toMutableList() }
                }

                // An empty cached list counts as no cache, because getRegionsFromCache returns
                // null for it.
                override fun loadFromCache(): MutableList<Region>? {
                    return getRegionsFromCache()
                }

                override fun cacheCallResult(item: MutableList<Region>) {
                    cachedRegions[""] = item
                }
            }.asSingleData().map { it.toList() }

    /**
     * The request is subscribed on the data scheduler, and the mapper drops regions that lack a
     * code or a name.
     */
    internal fun getRegionsFromBackend(): Single<List<Region>> {
        return restApi.getRegions()
                .map {
                    apiRegionsDataMapper.convertApiRegionsToRegions(it)
                }
                .subscribeOn(scheduler)
    }

    internal fun getRegionsFromCache(): MutableList<Region>? {
        return cachedRegions[""]?.takeIf { it.isNotEmpty() }
    }

    /**
     * Emits Left(NoItemFoundError) while no region has been set.
     */
    override fun getSelectedRegion(): Single<Either<NoItemFoundError, Region>> {
        // Single.fromCallable reads the region on subscription, not when this method is called.
        return Single.fromCallable { Option.fromNullable(region).toEither { NoItemFoundError() } }.subscribeOn(domainScheduler)
    }

    /**
     * The assignment happens only when the returned Completable is subscribed, on the subscriber's
     * thread.
     */
    override fun setSelectedRegion(region: Region): Completable {
        return Completable.fromAction { this.region = region }
    }

    companion object {
        @Volatile
        private var INSTANCE: RegionProvider? = null

        /**
         * Uses double-checked locking on the volatile INSTANCE: once the instance is built, later
         * calls return it and ignore their arguments.
         */
        fun getInstance(@ForData scheduler: Scheduler,
                        @ForDomain domainScheduler: Scheduler,
                        apiRegionsDataMapper: ApiRegionsDataMapper,
                        restApi: RestApi): RegionProvider =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: RegionProvider(scheduler, domainScheduler, apiRegionsDataMapper, restApi).also { INSTANCE = it }
                }
    }
}
