/*
 * Dagger Factory for the combined FavouritesContract, built by
 * FavouritesModule.provideFavouritesProvider from a scheduler, both DAOs, ResourceUtil and
 * RestApi. Each get() resolves all five providers and forwards them in the module's order. It then
 * guards against a null return. FavouritesUseCase_Factory consumes this binding through its
 * favouritesContractProvider.
 */
package com.obvovik.core.favourites.di;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.favourites.contract.FavouritesContract;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.util.ResourceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class FavouritesModule_ProvideFavouritesProviderFactory implements Factory<FavouritesContract> {
  private final FavouritesModule module;

  /**
   * Supplies the value used as ioScheduler in the module call.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavouriteLocationDao> favouriteLocationDaoProvider;

  private final Provider<FavouriteJourneyDao> favouriteJourneyDaoProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<RestApi> restApiProvider;

  public FavouritesModule_ProvideFavouritesProviderFactory(FavouritesModule module,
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

  public static FavouritesModule_ProvideFavouritesProviderFactory create(FavouritesModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavouriteLocationDao> favouriteLocationDaoProvider,
      Provider<FavouriteJourneyDao> favouriteJourneyDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<RestApi> restApiProvider) {
    return new FavouritesModule_ProvideFavouritesProviderFactory(module, schedulerProvider, favouriteLocationDaoProvider, favouriteJourneyDaoProvider, resourceUtilProvider, restApiProvider);
  }

  /**
   * Usable without a factory instance. A null from the module method raises NullPointerException
   * instead of being injected.
   */
  public static FavouritesContract provideFavouritesProvider(FavouritesModule module,
      Scheduler ioScheduler, FavouriteLocationDao favouriteLocationDao,
      FavouriteJourneyDao favouriteJourneyDao, ResourceUtil resourceUtil, RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(module.provideFavouritesProvider(ioScheduler, favouriteLocationDao, favouriteJourneyDao, resourceUtil, restApi));
  }

  @Override
  public FavouritesContract get() {
    // The order is scheduler, location DAO, journey DAO, resource util, REST API, matching the
    // module parameters one for one.
    return provideFavouritesProvider(module, schedulerProvider.get(), favouriteLocationDaoProvider.get(), favouriteJourneyDaoProvider.get(), resourceUtilProvider.get(), restApiProvider.get());
  }
}
