/*
 * Supplies the app configuration contract by passing the scheduler, mapper and REST API to
 * AppConfigProvider.getInstance and returning its result unchanged.
 */
package app.appconfig

import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.data.api.RestApi
import io.reactivex.Scheduler

class AppConfigModule2 {
    fun provideAppConfig(scheduler: Scheduler, apiAppConfigMapper: ApiAppConfigMapper, restApi: RestApi): AppConfigContract {
        return AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
    }
}
