/*
 * Builds a TicketContract by resolving a Scheduler, an ApiTicketMapper, a RestApi and a TicketDao,
 * and handing them with the stored TicketsModule to the module's provideFareProvider. Providers
 * are kept at construction and resolved on each get call, so every call goes back to the module
 * method. The static provideFareProvider can also be called directly with ready instances.
 */
package com.obvovik.core.user.di.module;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper;
import com.obvovik.core.tickets.domain.contract.TicketContract;
import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class TicketsModule_ProvideFareProviderFactory implements Factory<TicketContract> {
  private final TicketsModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ApiTicketMapper> apiTicketMapperProvider;

  private final Provider<RestApi> restApiProvider;

  /**
   * Provider for the TicketDao imported from the expired subpackage; it is resolved last.
   */
  private final Provider<TicketDao> ticketDaoProvider;

  public TicketsModule_ProvideFareProviderFactory(TicketsModule module,
      Provider<Scheduler> schedulerProvider, Provider<ApiTicketMapper> apiTicketMapperProvider,
      Provider<RestApi> restApiProvider, Provider<TicketDao> ticketDaoProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.apiTicketMapperProvider = apiTicketMapperProvider;
    this.restApiProvider = restApiProvider;
    this.ticketDaoProvider = ticketDaoProvider;
  }

  @Override
  public TicketContract get() {
    // Each call asks all four providers in this order before calling the module.
    return provideFareProvider(module, schedulerProvider.get(), apiTicketMapperProvider.get(), restApiProvider.get(), ticketDaoProvider.get());
  }

  public static TicketsModule_ProvideFareProviderFactory create(TicketsModule module,
      Provider<Scheduler> schedulerProvider, Provider<ApiTicketMapper> apiTicketMapperProvider,
      Provider<RestApi> restApiProvider, Provider<TicketDao> ticketDaoProvider) {
    return new TicketsModule_ProvideFareProviderFactory(module, schedulerProvider, apiTicketMapperProvider, restApiProvider, ticketDaoProvider);
  }

  public static TicketContract provideFareProvider(TicketsModule instance, Scheduler scheduler,
      ApiTicketMapper apiTicketMapper, RestApi restApi, TicketDao ticketDao) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no null
    // TicketContract escapes.
    return Preconditions.checkNotNullFromProvides(instance.provideFareProvider(scheduler, apiTicketMapper, restApi, ticketDao));
  }
}
