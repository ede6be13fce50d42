/*
 * Builds NearbyStopsProvider instances for Dagger from seven injected providers. The constructor
 * and create only store the providers, and nothing is resolved until get runs. get asks every
 * provider for a value, casts it to the parameter type and passes the set to newInstance, so each
 * get call constructs a fresh NearbyStopsProvider. newInstance can also be called directly with
 * ready objects, which skips the providers entirely.
 */
package com.obvovik.core.stops.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.stops.data.mapper.ApiNearbyStopsDataMapper;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.ResourceUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class NearbyStopsProvider_Factory implements Factory {
    /**
     * These are raw, untyped javax.inject.Provider fields, so the compiler cannot catch a binding
     * of the wrong type; it only shows up as a ClassCastException inside get.
     */
    private final Provider domainSchedulerProvider;
    private final Provider apiNearbyStopsDataMapperProvider;
    private final Provider gsonProvider;
    private final Provider resourceUtilProvider;
    private final Provider dateTimeUtilProvider;
    private final Provider restApiProvider;
    private final Provider schedulerProvider;

    /**
     * The parameter order here must stay in step with create, newInstance and the
     * NearbyStopsProvider constructor. The order in which the fields are declared does not matter.
     */
    public NearbyStopsProvider_Factory(Provider schedulerProvider,
                                       Provider domainSchedulerProvider, Provider apiNearbyStopsDataMapperProvider,
                                       Provider restApiProvider, Provider gsonProvider,
                                       Provider resourceUtilProvider, Provider dateTimeUtilProvider) {
        this.schedulerProvider = schedulerProvider;
        this.domainSchedulerProvider = domainSchedulerProvider;
        this.apiNearbyStopsDataMapperProvider = apiNearbyStopsDataMapperProvider;
        this.restApiProvider = restApiProvider;
        this.gsonProvider = gsonProvider;
        this.resourceUtilProvider = resourceUtilProvider;
        this.dateTimeUtilProvider = dateTimeUtilProvider;
    }

    @Override
    public NearbyStopsProvider get() {
        // Each provider is queried once per call, in argument order. Whether dependencies are
        // shared between providers built here therefore depends on how those providers are bound,
        // not on this factory.
        return newInstance((Scheduler) schedulerProvider.get(), (Scheduler) domainSchedulerProvider.get(),
                (ApiNearbyStopsDataMapper) apiNearbyStopsDataMapperProvider.get(), (RestApi) restApiProvider.get(),
                (Gson) gsonProvider.get(), (ResourceUtil) resourceUtilProvider.get(),
                (DateTimeUtil) dateTimeUtilProvider.get());
    }

    public static NearbyStopsProvider_Factory create(Provider schedulerProvider,
                                                     Provider domainSchedulerProvider, Provider
                                                             apiNearbyStopsDataMapperProvider, Provider restApiProvider,
                                                     Provider gsonProvider, Provider resourceUtilProvider,
                                                     Provider dateTimeUtilProvider) {
        return new NearbyStopsProvider_Factory(schedulerProvider, domainSchedulerProvider,
                apiNearbyStopsDataMapperProvider, restApiProvider, gsonProvider, resourceUtilProvider,
                dateTimeUtilProvider);
    }

    /**
     * scheduler and domainScheduler share the Scheduler type, so swapping them at a call site
     * still compiles and passes the wrong scheduler without any error.
     */
    public static NearbyStopsProvider newInstance(Scheduler scheduler, Scheduler domainScheduler,
                                                  ApiNearbyStopsDataMapper apiNearbyStopsDataMapper, RestApi restApi, Gson gson,
                                                  ResourceUtil resourceUtil, DateTimeUtil dateTimeUtil) {
        return new NearbyStopsProvider(scheduler, domainScheduler, apiNearbyStopsDataMapper,
                restApi, gson, resourceUtil, dateTimeUtil);
    }
}
