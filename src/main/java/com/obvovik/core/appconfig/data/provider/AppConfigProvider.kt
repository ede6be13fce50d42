/*
 * Supplies the app configuration from the backend REST API and keeps the latest result in an
 * in-memory map instead of a database. getAppConfig builds a NetworkBoundResource whose database
 * hooks do nothing, whose network call is getConfigFromBE, and whose cache hooks write and read
 * one map entry. The companion object keeps one process-wide instance, so all callers share that
 * cache.
 */
package com.obvovik.core.appconfig.data.provider

import androidx.annotation.VisibleForTesting
import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.model.ApiAppConfig
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.domain.model.AppConfig
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.Maybe

class AppConfigProvider(
    @ForData private val scheduler: Scheduler,
    private val apiAppConfigMapper: ApiAppConfigMapper,
    private val restApi: RestApi
) : AppConfigContract {

    companion object {
        @Volatile
        private var INSTANCE: AppConfigProvider? = null

        /**
         * Double-checked locking: the synchronized re-check stops two threads from both creating
         * an instance, and only the first call's arguments are used; arguments passed on later
         * calls are ignored.
         */
        fun getInstance(
            @ForData scheduler: Scheduler,
            apiAppConfigMapper: ApiAppConfigMapper,
            restApi: RestApi
        ): AppConfigProvider = INSTANCE ?: synchronized(this) {
            INSTANCE ?: AppConfigProvider(scheduler, apiAppConfigMapper, restApi).also { INSTANCE = it }
        }
    }

    /**
     * cacheCallResult and appConfigFromCache use the same key, so the map holds at most one
     * config, which each successful fetch replaces.
     */
    @VisibleForTesting
    val cachedAppConfig: MutableMap<String, AppConfig> = mutableMapOf()

    private val appConfigFromCache: AppConfig?
        get() = cachedAppConfig[""]

    private fun getConfigFromBE(initial: Boolean): Single<AppConfig> {
        // Outside the initial load, a failed request falls back to an empty config
        val call = if (initial) restApi.getAppConfig() else restApi.getAppConfig().onErrorReturnItem(
            ApiAppConfig()
        )
        // Mapping runs after the fallback, so a failed non-initial request yields the mapper's
        // conversion of a default ApiAppConfig.
        return call
            .map{apiAppConfigMapper.convertApiAppConfigToAppConfig(it)}
                .subscribeOn(scheduler)
    }

    override fun getAppConfig(sourceType: DataSourceType, initial: Boolean): Single<AppConfig> {
        return object : NetworkBoundResource<AppConfig, String>(sourceType) {
            override fun shouldSaveToDB(): Boolean = false

            override fun createCall(): Single<AppConfig> = getConfigFromBE(initial)

            override fun loadFromDb(): Maybe<AppConfig> = Maybe.empty()

            override fun cacheCallResult(item: AppConfig) {
                cachedAppConfig[""] = item
            }

            override fun loadFromCache(): AppConfig? = appConfigFromCache

            override fun saveResultToDB(item: AppConfig) = Completable.complete()
        }.asSingleData()
    }
}
