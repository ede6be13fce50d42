/*
 * Passes its three arguments on to AppConfigProvider.getInstance, so whether callers share one
 * contract is decided there, not here.
 */
package app.splashmodule

import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.data.api.RestApi
import io.reactivex.Scheduler

object AppConfigContractFactory {
    /**
     * Lets Java code call this as a static method without going through the object's INSTANCE
     * field.
     */
    @JvmStatic
    fun provideAppConfigContract(
        scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper,
        restApi: RestApi
    ): AppConfigContract = AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
}
