package com.obvovik.core.user.di.module;

import T8.a;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper;
import com.obvovik.core.tickets.domain.contract.TicketContract;
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao;

import e8.d_2;
import e8.g_2;

import n8.x_2;

/**
 * Yields a TicketContract from TicketsModule, built from the scheduler, ticket mapper, REST API
 * and TicketDao providers.
 */
public final class TicketsModule_ProvideFareProviderFactory implements d_2<TicketContract> {
  private final TicketsModule module;

  private final a<x_2> schedulerProvider;

  private final a<ApiTicketMapper> apiTicketMapperProvider;

  private final a<RestApi> restApiProvider;

  private final a<TicketDao> ticketDaoProvider;

  public TicketsModule_ProvideFareProviderFactory(TicketsModule module,
      a<x_2> schedulerProvider, a<ApiTicketMapper> apiTicketMapperProvider,
      a<RestApi> restApiProvider, a<TicketDao> ticketDaoProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.apiTicketMapperProvider = apiTicketMapperProvider;
    this.restApiProvider = restApiProvider;
    this.ticketDaoProvider = ticketDaoProvider;
  }

  @Override
  public TicketContract get() {
    // Providers are resolved left to right on every call, so each call builds a fresh contract
    // unless they cache.
    return provideFareProvider(module, schedulerProvider.get(), apiTicketMapperProvider.get(), restApiProvider.get(), ticketDaoProvider.get());
  }

  public static TicketsModule_ProvideFareProviderFactory create(TicketsModule module,
      a<x_2> schedulerProvider, a<ApiTicketMapper> apiTicketMapperProvider,
      a<RestApi> restApiProvider, a<TicketDao> ticketDaoProvider) {
    return new TicketsModule_ProvideFareProviderFactory(module, schedulerProvider, apiTicketMapperProvider, restApiProvider, ticketDaoProvider);
  }

  /**
   * Parameter order matches the module method and create; the mapper comes before the REST API
   * here.
   */
  public static TicketContract provideFareProvider(TicketsModule instance, x_2 scheduler,
      ApiTicketMapper apiTicketMapper, RestApi restApi, TicketDao ticketDao) {
    return g_2.f(instance.provideFareProvider(scheduler, apiTicketMapper, restApi, ticketDao));
  }
}
