/*
 * Reads values out of the app configuration through AppConfigContract. The lookup methods request
 * the CACHE source and map the config to one value. getInitialAppConfig instead forces a NETWORK
 * load with initial set, which in AppConfigProvider lets a failed request error rather than fall
 * back.
 */
package com.obvovik.core.appconfig.usecase

import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.domain.model.AppConfig
import com.obvovik.core.domain.model.PassengerType
import io.reactivex.Scheduler
import io.reactivex.Single

class AppConfigUseCase(
    @ForData private val scheduler: Scheduler,
    private val appConfigContract: AppConfigContract
) {

    fun getAppConfig(sourceType: DataSourceType): Single<AppConfig> {
        return appConfigContract.getAppConfig(sourceType)
    }

    fun getContentsUrl(contentName: String): Single<String> {
        return appConfigContract.getAppConfig(DataSourceType.CACHE).map{
            // The first content with a matching name wins, and no match gives an empty string
            // rather than an error.
            it.contents.find { it.name == contentName }?.url.orEmpty()
        }.subscribeOn(scheduler)
    }

    /**
     * For example, baseUrl "b/", zoneUrl "z/" and endpoint "e" give "b/z/e"; with no matching
     * section the endpoint is empty and the result is just baseUrl followed by zoneUrl.
     */
    fun getHelpUrlForScreen(screenName: String, zoneUrl: String = ""): Single<String> {
        return appConfigContract.getAppConfig(DataSourceType.CACHE).map { appConfig ->
                appConfig.faqLinks.screens.find {
                    it.section == screenName
                }?.endpoint.orEmpty().let { appConfig.faqLinks.baseUrl + zoneUrl + it }
            }.subscribeOn(scheduler)
    }

    fun getInitialAppConfig(): Single<AppConfig> = appConfigContract.getAppConfig(DataSourceType.NETWORK, true)

    fun getPassengerTypes(): Single<List<PassengerType>> = getAppConfig(DataSourceType.CACHE).map { it.passengerTypes }

}
