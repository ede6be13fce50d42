package com.obvovik.core.user.di.module;

import T8.a;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper;
import com.obvovik.core.tickets.domain.contract.FaresContract;
import com.obvovik.core.tickets.persistence.tickets.FareDao;

import e8.d_2;
import e8.g_2;

import n8.x_2;

/**
 * Builds the fares contract from a scheduler, the DAO, the repository mapper and app
 * configuration, all resolved lazily.
 */
public final class FaresModule_ProvideFareProviderFactory implements d_2<FaresContract> {
  private final FaresModule module;

  private final a<x_2> schedulerProvider;

  private final a<FareDao> ticketDaoProvider;

  private final a<FareRepositoryMapper> fareRepositoryMapperProvider;

  private final a<AppConfigUseCase> appConfigUseCaseProvider;

  public FaresModule_ProvideFareProviderFactory(FaresModule module,
      a<x_2> schedulerProvider, a<FareDao> ticketDaoProvider,
      a<FareRepositoryMapper> fareRepositoryMapperProvider,
      a<AppConfigUseCase> appConfigUseCaseProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.ticketDaoProvider = ticketDaoProvider;
    this.fareRepositoryMapperProvider = fareRepositoryMapperProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public FaresContract get() {
    // Every call re-resolves the four providers and calls the module again. Sharing depends on the
    // providers given.
    return provideFareProvider(module, schedulerProvider.get(), ticketDaoProvider.get(), fareRepositoryMapperProvider.get(), appConfigUseCaseProvider.get());
  }

  public static FaresModule_ProvideFareProviderFactory create(FaresModule module,
      a<x_2> schedulerProvider, a<FareDao> ticketDaoProvider,
      a<FareRepositoryMapper> fareRepositoryMapperProvider,
      a<AppConfigUseCase> appConfigUseCaseProvider) {
    return new FaresModule_ProvideFareProviderFactory(module, schedulerProvider, ticketDaoProvider, fareRepositoryMapperProvider, appConfigUseCaseProvider);
  }

  /**
   * Static variant for callers that already hold resolved dependencies. Parameter order follows
   * the module method.
   */
  public static FaresContract provideFareProvider(FaresModule instance, x_2 scheduler,
      FareDao ticketDao, FareRepositoryMapper fareRepositoryMapper,
      AppConfigUseCase appConfigUseCase) {
    return g_2.f(instance.provideFareProvider(scheduler, ticketDao, fareRepositoryMapper, appConfigUseCase));
  }
}
