/*
 * Builds FavouritesProvider instances for Dagger from five providers: a Scheduler, the favourite
 * location and journey DAOs, a ResourceUtil and the RestApi. create wraps the providers once. Each
 * get call then pulls a value from every provider and hands them to newInstance, so whether
 * dependencies are shared or fresh depends on each provider's scope. newInstance can also be
 * called directly with ready objects, without any providers.
 */
package com.obvovik.core.favourites.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.util.ResourceUtil;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavouritesProvider_Factory implements Factory<FavouritesProvider> {
  // Providers are held unresolved, so no dependency is obtained until get is called.
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavouriteLocationDao> locationDaoProvider;

  private final Provider<FavouriteJourneyDao> journeyDaoProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<RestApi> restApiProvider;

  public FavouritesProvider_Factory(Provider<Scheduler> schedulerProvider,
      Provider<FavouriteLocationDao> locationDaoProvider,
      Provider<FavouriteJourneyDao> journeyDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<RestApi> restApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.journeyDaoProvider = journeyDaoProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public FavouritesProvider get() {
    // Each call resolves all five providers again and caches nothing, so repeated calls return
    // distinct FavouritesProvider objects.
    return newInstance(schedulerProvider.get(), locationDaoProvider.get(), journeyDaoProvider.get(), resourceUtilProvider.get(), restApiProvider.get());
  }

  public static FavouritesProvider_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<FavouriteLocationDao> locationDaoProvider,
      Provider<FavouriteJourneyDao> journeyDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider, Provider<RestApi> restApiProvider) {
    return new FavouritesProvider_Factory(schedulerProvider, locationDaoProvider, journeyDaoProvider, resourceUtilProvider, restApiProvider);
  }

  public static FavouritesProvider newInstance(Scheduler scheduler,
      FavouriteLocationDao locationDao, FavouriteJourneyDao journeyDao, ResourceUtil resourceUtil,
      RestApi restApi) {
    return new FavouritesProvider(scheduler, locationDao, journeyDao, resourceUtil, restApi);
  }
}
