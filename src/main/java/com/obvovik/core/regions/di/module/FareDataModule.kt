/*
 * Binds the fare, region and zone domain contracts to their provider implementations for Dagger.
 * Each binding gets its provider from that provider's getInstance factory, passing the data and
 * domain schedulers, the regions mapper and RestApi. The ticket binding also takes the fares and
 * passenger-type mappers and AppConfigUseCase. None of the methods carries a scope annotation, so
 * Dagger calls them on every injection, and any reuse of an instance depends on getInstance.
 */
package com.obvovik.core.regions.di.module

import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.data.provider.BuyTicketProvider
import com.obvovik.core.regions.data.provider.RegionProvider
import com.obvovik.core.regions.data.provider.ZoneProvider
import com.obvovik.core.regions.domain.contract.BuyTicketContract
import com.obvovik.core.regions.domain.contract.RegionContract
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
@Suppress("unused")
class FareDataModule {
    /**
     * Both schedulers have type Scheduler, so only the ForData and ForDomain qualifiers tell Dagger
     * which binding fills each parameter.
     */
    @Provides
    fun providesBuyTicketProvider(
        @ForData scheduler: Scheduler,
        @ForDomain domainScheduler: Scheduler,
        apiRegionsDataMapper: ApiRegionsDataMapper,
        apiFaresDataMapper: ApiFaresDataMapper,
        apiPassengerTypeDataMapper: ApiPassengerTypeDataMapper,
        restApi: RestApi,
        appConfigUseCase: AppConfigUseCase
    ): BuyTicketContract = BuyTicketProvider.getInstance(
        scheduler, domainScheduler, apiRegionsDataMapper, apiFaresDataMapper,
        apiPassengerTypeDataMapper, restApi, appConfigUseCase
    )

    /**
     * The region provider needs only the regions mapper and RestApi, besides the two schedulers.
     */
    @Provides
    fun providesRegionProvider(
        @ForData scheduler: Scheduler,
        @ForDomain domainScheduler: Scheduler,
        apiRegionsDataMapper: ApiRegionsDataMapper,
        restApi: RestApi
    ): RegionContract =
        RegionProvider.getInstance(scheduler, domainScheduler, apiRegionsDataMapper, restApi)

    /**
     * ZoneModule declares the same ZoneContract binding, so a component must install only one of
     * these two modules, or Dagger reports a duplicate binding.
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
