/*
 * Dagger Factory that supplies the FavouriteLocationContract binding through
 * FavouritesModule.provideFavouriteLocationProvider. It keeps a Provider for each of the
 * scheduler, the two DAOs, ResourceUtil and RestApi. On get() it resolves all five, hands them to
 * the module method and rejects a null result. The same five dependencies feed the journey and
 * combined factories, so a change to the module signature touches all three.
 */
package com.obvovik.core.favourites.di;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.favourites.contract.FavouriteLocationContract;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.util.ResourceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class FavouritesModule_ProvideFavouriteLocationProviderFactory implements Factory<FavouriteLocationContract> {
  private final FavouritesModule module;

  /**
   * Passed through as the module's ioScheduler parameter.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavouriteLocationDao> favouriteLocationDaoProvider;

  /**
   * The journey DAO is part of this binding's inputs even though the contract it yields deals in
   * locations.
   */
  private final Provider<FavouriteJourneyDao> favouriteJourneyDaoProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<RestApi> restApiProvider;

  public FavouritesModule_ProvideFavouriteLocationProviderFactory(FavouritesModule module,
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

  public static FavouritesModule_ProvideFavouriteLocationProviderFactory create(
      FavouritesModule module, Provider<Scheduler> schedulerProvider,
      Provider<FavouriteLocationDao> favouriteLocationDaoProvider,
      Provider<FavouriteJourneyDao> favouriteJourneyDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<RestApi> restApiProvider) {
    return new FavouritesModule_ProvideFavouriteLocationProviderFactory(module, schedulerProvider, favouriteLocationDaoProvider, favouriteJourneyDaoProvider, resourceUtilProvider, restApiProvider);
  }

  /**
   * Calls the module method and, through checkNotNullFromProvides, turns a null return into a
   * NullPointerException at injection time rather than later at use.
   */
  public static FavouriteLocationContract provideFavouriteLocationProvider(
      FavouritesModule module, Scheduler ioScheduler, FavouriteLocationDao favouriteLocationDao,
      FavouriteJourneyDao favouriteJourneyDao, ResourceUtil resourceUtil,
      RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(module.provideFavouriteLocationProvider(ioScheduler, favouriteLocationDao, favouriteJourneyDao, resourceUtil, restApi));
  }

  @Override
  public FavouriteLocationContract get() {
    // Each provider's get() runs on every call here, so a provider that creates fresh objects
    // yields fresh dependencies for each request.
    return provideFavouriteLocationProvider(module, schedulerProvider.get(), favouriteLocationDaoProvider.get(), favouriteJourneyDaoProvider.get(), resourceUtilProvider.get(), restApiProvider.get());
  }
}
