/*
 * Builds RegionProvider instances for Dagger. Each one needs two schedulers, the regions data
 * mapper and the REST API. The four providers are stored at construction and read on each get(),
 * which passes their values to newInstance in constructor order, so every get() builds a new
 * RegionProvider.
 */
package com.obvovik.core.regions.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class RegionProvider_Factory implements Factory<RegionProvider> {
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Has the same Scheduler type as schedulerProvider, so only parameter position separates the
     * two. Their order in the constructor, create() and newInstance must stay aligned.
     */
    private final Provider<Scheduler> domainSchedulerProvider;

    private final Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider;

    private final Provider<RestApi> restApiProvider;

    public RegionProvider_Factory(Provider<Scheduler> schedulerProvider,
                                  Provider<Scheduler> domainSchedulerProvider,
                                  Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider,
                                  Provider<RestApi> restApiProvider) {
        this.schedulerProvider = schedulerProvider;
        this.domainSchedulerProvider = domainSchedulerProvider;
        this.apiRegionsDataMapperProvider = apiRegionsDataMapperProvider;
        this.restApiProvider = restApiProvider;
    }

    public static RegionProvider_Factory create(Provider<Scheduler> schedulerProvider,
                                                Provider<Scheduler> domainSchedulerProvider,
                                                Provider<ApiRegionsDataMapper> apiRegionsDataMapperProvider,
                                                Provider<RestApi> restApiProvider) {
        return new RegionProvider_Factory(schedulerProvider, domainSchedulerProvider, apiRegionsDataMapperProvider, restApiProvider);
    }

    /**
     * Direct builder that skips the providers. Callers must pass scheduler before domainScheduler,
     * because a swap would not be caught at compile time.
     */
    public static RegionProvider newInstance(Scheduler scheduler, Scheduler domainScheduler,
                                             ApiRegionsDataMapper apiRegionsDataMapper, RestApi restApi) {
        return new RegionProvider(scheduler, domainScheduler, apiRegionsDataMapper, restApi);
    }

    @Override
    public RegionProvider get() {
        // Resolves all four providers on every call.
        return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), apiRegionsDataMapperProvider.get(), restApiProvider.get());
    }
}
