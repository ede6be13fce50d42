/*
 * Dagger Factory that supplies the FavouriteJourneyContract binding by delegating to
 * FavouritesModule.provideFavouriteJourneyProvider. It holds one Provider per dependency. On each
 * get() call it pulls a value from every provider, passes them in the module method's parameter
 * order and null-checks the result. Whether the instances are new or reused is left to the module
 * and the providers. The static create and provide methods let the component wire the factory, or
 * call the module directly with dependencies it already holds.
 */
package com.obvovik.core.favourites.di;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.favourites.contract.FavouriteJourneyContract;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.util.ResourceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class FavouritesModule_ProvideFavouriteJourneyProviderFactory implements Factory<FavouriteJourneyContract> {
  private final FavouritesModule module;

  /**
   * The only Scheduler dependency; it reaches the module as its ioScheduler argument.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavouriteLocationDao> favouriteLocationDaoProvider;

  /**
   * Both DAOs are handed to the journey provider, not only the journey DAO.
   */
  private final Provider<FavouriteJourneyDao> favouriteJourneyDaoProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<RestApi> restApiProvider;

  public FavouritesModule_ProvideFavouriteJourneyProviderFactory(FavouritesModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavouriteLocationDao> favouriteLocationDaoProvider,
      Provider<FavouriteJourneyDao> favouriteJourneyDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<RestApi> restApiProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favouriteLocationDaoProvider = favouriteLocationDaoProvider;
    this.favouriteJourneyDaoProvider = favouriteJourneyDaoProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.restApiProvider = restApiProvider;
  }

  public static FavouritesModule_ProvideFavouriteJourneyProviderFactory create(
      FavouritesModule module, Provider<Scheduler> schedulerProvider,
      Provider<FavouriteLocationDao> favouriteLocationDaoProvider,
      Provider<FavouriteJourneyDao> favouriteJourneyDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<RestApi> restApiProvider) {
    return new FavouritesModule_ProvideFavouriteJourneyProviderFactory(module, schedulerProvider, favouriteLocationDaoProvider, favouriteJourneyDaoProvider, resourceUtilProvider, restApiProvider);
  }

  /**
   * Static path for already-resolved dependencies. checkNotNullFromProvides throws
   * NullPointerException if the module method returns null, because the binding is not marked
   * nullable.
   */
  public static FavouriteJourneyContract provideFavouriteJourneyProvider(
      FavouritesModule module, Scheduler ioScheduler, FavouriteLocationDao favouriteLocationDao,
      FavouriteJourneyDao favouriteJourneyDao, ResourceUtil resourceUtil,
      RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(module.provideFavouriteJourneyProvider(ioScheduler, favouriteLocationDao, favouriteJourneyDao, resourceUtil, restApi));
  }

  @Override
  public FavouriteJourneyContract get() {
    // The arguments must follow the module parameters in order: scheduler, location DAO, journey
    // DAO, resource util, REST API.
    return provideFavouriteJourneyProvider(module, schedulerProvider.get(), favouriteLocationDaoProvider.get(), favouriteJourneyDaoProvider.get(), resourceUtilProvider.get(), restApiProvider.get());
  }
}
