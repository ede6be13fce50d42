/*
 * Supplies the ZoneContract binding from FareDataModule. Rather than constructing ZoneProvider
 * itself, it calls the module's providesZoneProvider with two schedulers, the regions data mapper
 * and the REST API. The providers and the module are captured at construction. get() resolves the
 * providers each time and goes through the static providesZoneProvider, which requires a non-null
 * result.
 */
package com.obvovik.core.regions.di.module;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.domain.contract.ZoneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class FareDataModule_ProvidesZoneProviderFactory implements Factory<ZoneContract> {
    /**
     * FareDataModule instance shared by all calls. Its method decides which ZoneContract is
     * returned.
     */
    private final FareDataModule module;

    private final Provider<Scheduler> schedulerProvider;

    /**
     * Has the same Scheduler type as the field above, so a swap would still compile. The order
     * must follow the module method's parameters.
     */
    private final Provider<Scheduler> domainSchedulerProvider;

    private final Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider;

    private final Provider<RestApi> restApiProvider;

    public FareDataModule_ProvidesZoneProviderFactory(FareDataModule module,
                                                      Provider<Scheduler> schedulerProvider,
                                                      Provider<Scheduler> domainSchedulerProvider,
                                                      Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider,
                                                      Provider<RestApi> restApiProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.domainSchedulerProvider = domainSchedulerProvider;
        this.apiRegionsDataMapperProvider = apiRegionsDataMapperProvider;
        this.restApiProvider = restApiProvider;
    }

    public static FareDataModule_ProvidesZoneProviderFactory create(FareDataModule module,
                                                                    Provider<Scheduler> schedulerProvider,
                                                                    Provider<Scheduler> domainSchedulerProvider,
                                                                    Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider,
                                                                    Provider<RestApi> restApiProvider) {
        return new FareDataModule_ProvidesZoneProviderFactory(module, schedulerProvider, domainSchedulerProvider, apiRegionsDataMapperProvider, restApiProvider);
    }

    /**
     * Static path that works with ready values. It calls the module method once per invocation and
     * returns the result after the null check.
     */
    public static ZoneContract providesZoneProvider(FareDataModule instance, Scheduler scheduler,
                                                    Scheduler domainScheduler,
                                                    ApiRegionsDataMapper apiRegionsDataMapper,
                                                    RestApi restApi) {
        // checkNotNullFromProvides throws when the module method yields null, so callers always
        // receive a contract.
        return Preconditions.checkNotNullFromProvides(instance.providesZoneProvider(scheduler, domainScheduler, apiRegionsDataMapper, restApi));
    }

    @Override
    public ZoneContract get() {
        // Every call resolves all four providers again before delegating.
        return providesZoneProvider(module, schedulerProvider.get(), domainSchedulerProvider.get(), apiRegionsDataMapperProvider.get(), restApiProvider.get());
    }
}
