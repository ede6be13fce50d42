package com.obvovik.core.favourites.provider;

import T8.a;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;
import com.obvovik.core.util.ResourceUtil;

import e8.d_2;

import n8.x_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavouritesProvider_Factory implements d_2<FavouritesProvider> {
  private final a<x_2> schedulerProvider;

  private final a<FavouriteLocationDao> locationDaoProvider;

  private final a<FavouriteJourneyDao> journeyDaoProvider;

  private final a<ResourceUtil> resourceUtilProvider;

  private final a<RestApi> restApiProvider;

  public FavouritesProvider_Factory(a<x_2> schedulerProvider,
      a<FavouriteLocationDao> locationDaoProvider,
      a<FavouriteJourneyDao> journeyDaoProvider,
      a<ResourceUtil> resourceUtilProvider, a<RestApi> restApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.journeyDaoProvider = journeyDaoProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public FavouritesProvider get() {
    // Argument order must match the FavouritesProvider constructor: scheduler, location DAO,
    // journey DAO, resource util, REST API.
    return newInstance(schedulerProvider.get(), locationDaoProvider.get(), journeyDaoProvider.get(), resourceUtilProvider.get(), restApiProvider.get());
  }

  public static FavouritesProvider_Factory create(a<x_2> schedulerProvider,
      a<FavouriteLocationDao> locationDaoProvider,
      a<FavouriteJourneyDao> journeyDaoProvider,
      a<ResourceUtil> resourceUtilProvider, a<RestApi> restApiProvider) {
    return new FavouritesProvider_Factory(schedulerProvider, locationDaoProvider, journeyDaoProvider, resourceUtilProvider, restApiProvider);
  }

  // Lets callers pass ready-made instances without wrapping them in suppliers.
  public static FavouritesProvider newInstance(x_2 scheduler,
      FavouriteLocationDao locationDao, FavouriteJourneyDao journeyDao, ResourceUtil resourceUtil,
      RestApi restApi) {
    return new FavouritesProvider(scheduler, locationDao, journeyDao, resourceUtil, restApi);
  }
}
