/*
 * Dagger factory for TicketProvider, combining a Scheduler, ApiTicketMapper, RestApi and
 * TicketDao. get asks each stored provider for its value in that order, casts it and calls
 * newInstance, so every get builds a new TicketProvider. create and the constructor only keep the
 * providers.
 */
package com.obvovik.core.tickets.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper;
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class TicketProvider_Factory implements Factory {
    /**
     * Because the providers are untyped, the casts in get are the only check on what the bindings
     * supply.
     */
    private final Provider schedulerProvider;
    private final Provider apiTicketMapperProvider;
    private final Provider restApiProvider;
    private final Provider ticketDaoProvider;

    public TicketProvider_Factory(Provider schedulerProvider,
                                  Provider apiTicketMapperProvider, Provider restApiProvider,
                                  Provider ticketDaoProvider) {
        this.schedulerProvider = schedulerProvider;
        this.apiTicketMapperProvider = apiTicketMapperProvider;
        this.restApiProvider = restApiProvider;
        this.ticketDaoProvider = ticketDaoProvider;
    }

    @Override
    public TicketProvider get() {
        // A fresh value is requested from each provider on every call, so sharing of the API or
        // DAO between TicketProvider objects is decided by those bindings.
        return newInstance((Scheduler) schedulerProvider.get(), (ApiTicketMapper) apiTicketMapperProvider.get(),
                (RestApi) restApiProvider.get(), (TicketDao) ticketDaoProvider.get());
    }

    public static TicketProvider_Factory create(Provider schedulerProvider,
                                                Provider apiTicketMapperProvider, Provider restApiProvider,
                                                Provider ticketDaoProvider) {
        return new TicketProvider_Factory(schedulerProvider, apiTicketMapperProvider, restApiProvider, ticketDaoProvider);
    }

    /**
     * Builds the provider directly from ready objects, skipping the Provider lookups and casts
     * done in get.
     */
    public static TicketProvider newInstance(Scheduler scheduler, ApiTicketMapper apiTicketMapper,
                                             RestApi restApi, TicketDao ticketDao) {
        return new TicketProvider(scheduler, apiTicketMapper, restApi, ticketDao);
    }
}
