/*
 * Offers the same createAppConfig operation as the factory in the di package, forwarding the
 * scheduler, mapper and REST API directly to AppConfigProvider.getInstance as an expression body.
 */
package app.appconfig.provider

import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.data.api.RestApi
import io.reactivex.Scheduler

class AppConfigFactory {
    fun createAppConfig(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper,
        restApi: RestApi,
    ): AppConfigContract =
        AppConfigProvider.getInstance(
            scheduler,
            apiAppConfigMapper,
            restApi,
        )
}
