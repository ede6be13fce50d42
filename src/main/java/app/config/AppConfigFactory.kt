/*
 * Returns the AppConfigContract by passing the scheduler, mapper and REST API straight to
 * AppConfigProvider.getInstance; the factory itself keeps no state.
 */
package app.config

import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.data.api.RestApi
import io.reactivex.Scheduler

class AppConfigFactory {
    fun createAppConfig(scheduler: Scheduler, apiAppConfigMapper: ApiAppConfigMapper, restApi: RestApi): AppConfigContract {
        return AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
    }
}
