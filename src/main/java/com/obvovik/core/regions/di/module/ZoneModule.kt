/*
 * Supplies ZoneContract on its own, for components that need zone lookups without the fare and
 * region bindings of FareDataModule.
 */
package com.obvovik.core.regions.di.module

import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.data.provider.ZoneProvider
import com.obvovik.core.regions.domain.contract.ZoneContract
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
@Suppress("unused")
class ZoneModule {

    /**
     * The provider is built from the same arguments as the zone binding in FareDataModule.
     */
    @Provides
    fun providesZoneProvider(
        @ForData scheduler: Scheduler,
        @ForDomain domainScheduler: Scheduler,
        apiRegionsDataMapper: ApiRegionsDataMapper,
        restApi: RestApi
    ): ZoneContract =
        ZoneProvider.getInstance(scheduler, domainScheduler, apiRegionsDataMapper, restApi)
}
