/*
 * Supplies the ZoneContract binding through ZoneModule.providesZoneProvider. It takes the same
 * four inputs as the FareDataModule variant: two schedulers, the regions data mapper and the REST
 * API. It stores the module and the providers, resolves the providers on each get(), and passes
 * everything to the static providesZoneProvider. That method's null check rejects a null result
 * from the module.
 */
package com.obvovik.core.regions.di.module;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;
import com.obvovik.core.regions.domain.contract.ZoneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ZoneModule_ProvidesZoneProviderFactory implements Factory<ZoneContract> {
    /**
     * ZoneModule instance fixed at construction. Its providesZoneProvider method decides which
     * ZoneContract is returned on each call.
     */
    private final ZoneModule module;

    private final Provider<Scheduler> schedulerProvider;

    /**
     * Both this field and schedulerProvider carry the Scheduler type, so only position tells them
     * apart.
     */
    private final Provider<Scheduler> domainSchedulerProvider;

    private final Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider;

    private final Provider<RestApi> restApiProvider;

    public ZoneModule_ProvidesZoneProviderFactory(ZoneModule module,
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

    public static ZoneModule_ProvidesZoneProviderFactory create(ZoneModule module,
                                                                Provider<Scheduler> schedulerProvider,
                                                                Provider<Scheduler> domainSchedulerProvider,
                                                                Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider,
                                                                Provider<RestApi> restApiProvider) {
        return new ZoneModule_ProvidesZoneProviderFactory(module, schedulerProvider, domainSchedulerProvider, apiRegionsDataMapperProvider, restApiProvider);
    }

    /**
     * Calls the module method on the given instance with resolved values. A null instance throws
     * before the method runs.
     */
    public static ZoneContract providesZoneProvider(ZoneModule instance, Scheduler scheduler,
                                                    Scheduler domainScheduler,
                                                    ApiRegionsDataMapper apiRegionsDataMapper,
                                                    RestApi restApi) {
        // A null result from the module method becomes a NullPointerException here and is never
        // injected.
        return Preconditions.checkNotNullFromProvides(instance.providesZoneProvider(scheduler, domainScheduler, apiRegionsDataMapper, restApi));
    }

    @Override
    public ZoneContract get() {
        // Providers are resolved in constructor order on every call, so each get() asks the module
        // for the contract again.
        return providesZoneProvider(module, schedulerProvider.get(), domainSchedulerProvider.get(), apiRegionsDataMapperProvider.get(), restApiProvider.get());
    }
}
