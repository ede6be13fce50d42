/*
 * Binds AppConfigContract through AppConfigProvider.getInstance rather than the constructor, so
 * every injection receives the same provider and shares its cached config, even when later calls
 * supply different dependencies.
 */
package com.obvovik.core.appconfig.di

import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper
import com.obvovik.core.appconfig.data.provider.AppConfigProvider
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.ForData
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class AppConfigModule {
    @Provides
    fun providesAppConfigProvider(
        @ForData scheduler: Scheduler,
        apiAppConfigMapper: ApiAppConfigMapper,
        restApi: RestApi
    ): AppConfigContract {
        return AppConfigProvider.getInstance(scheduler, apiAppConfigMapper, restApi)
    }
}
