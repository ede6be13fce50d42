/*
 * Builds a FaresContract from the stored FaresModule and four provided dependencies: a Scheduler,
 * a FareDao, a FareRepositoryMapper and an AppConfigUseCase. The constructor and create only store
 * the providers. get resolves each one per call and passes the values to the static
 * provideFareProvider, which calls the module and rejects a null result. The module instance
 * itself is not provided; it is held for the factory's lifetime.
 */
package com.obvovik.core.user.di.module;

import javax.inject.Provider;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper;
import com.obvovik.core.tickets.domain.contract.FaresContract;
import com.obvovik.core.tickets.persistence.tickets.FareDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class FaresModule_ProvideFareProviderFactory implements Factory<FaresContract> {
  private final FaresModule module;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Holds a FareDao provider; its value reaches the module as the ticketDao argument.
   */
  private final Provider<FareDao> ticketDaoProvider;

  private final Provider<FareRepositoryMapper> fareRepositoryMapperProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public FaresModule_ProvideFareProviderFactory(FaresModule module,
      Provider<Scheduler> schedulerProvider, Provider<FareDao> ticketDaoProvider,
      Provider<FareRepositoryMapper> fareRepositoryMapperProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.ticketDaoProvider = ticketDaoProvider;
    this.fareRepositoryMapperProvider = fareRepositoryMapperProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public FaresContract get() {
    // Providers are asked in argument order; a failure in one means the later providers are not
    // called.
    return provideFareProvider(module, schedulerProvider.get(), ticketDaoProvider.get(), fareRepositoryMapperProvider.get(), appConfigUseCaseProvider.get());
  }

  public static FaresModule_ProvideFareProviderFactory create(FaresModule module,
      Provider<Scheduler> schedulerProvider, Provider<FareDao> ticketDaoProvider,
      Provider<FareRepositoryMapper> fareRepositoryMapperProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new FaresModule_ProvideFareProviderFactory(module, schedulerProvider, ticketDaoProvider, fareRepositoryMapperProvider, appConfigUseCaseProvider);
  }

  public static FaresContract provideFareProvider(FaresModule instance, Scheduler scheduler,
      FareDao ticketDao, FareRepositoryMapper fareRepositoryMapper,
      AppConfigUseCase appConfigUseCase) {
    // A null from the module's provideFareProvider surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFareProvider(scheduler, ticketDao, fareRepositoryMapper, appConfigUseCase));
  }
}
