/*
 * Supplies the favourite journey, favourite location and favourites contracts, each built by
 * FavouritesProvider.getInstance from the same five dependencies. All three methods take the
 * ForData scheduler, both DAOs, ResourceUtil and RestApi, and differ only in their declared return
 * type.
 */
package com.obvovik.core.favourites.di

import com.obvovik.core.data.api.RestApi
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.favourites.contract.FavouriteJourneyContract
import com.obvovik.core.favourites.contract.FavouriteLocationContract
import com.obvovik.core.favourites.contract.FavouritesContract
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao
import com.obvovik.core.favourites.provider.FavouritesProvider
import com.obvovik.core.util.ResourceUtil
import io.reactivex.Scheduler

class FavouritesModule {
    /**
     * Exposes the provider only through FavouriteJourneyContract, so consumers see just that
     * interface.
     */
    fun provideFavouriteJourneyProvider(
        @ForData scheduler: Scheduler,
        favouriteLocationDao: FavouriteLocationDao,
        favouriteJourneyDao: FavouriteJourneyDao,
        resourceUtil: ResourceUtil,
        restApi: RestApi
    ): FavouriteJourneyContract {
        // All three methods pass identical arguments, so whether callers share one provider object
        // depends on how getInstance caches it.
        return FavouritesProvider.getInstance(
            scheduler, favouriteLocationDao,
            favouriteJourneyDao, resourceUtil, restApi
        )
    }

    /**
     * Same construction, typed as FavouriteLocationContract.
     */
    fun provideFavouriteLocationProvider(
        @ForData scheduler: Scheduler,
        favouriteLocationDao: FavouriteLocationDao,
        favouriteJourneyDao: FavouriteJourneyDao,
        resourceUtil: ResourceUtil,
        restApi: RestApi
    ): FavouriteLocationContract {
        return FavouritesProvider.getInstance(
            scheduler, favouriteLocationDao,
            favouriteJourneyDao, resourceUtil, restApi
        )
    }

    /**
     * Same construction, typed as the broader FavouritesContract.
     */
    fun provideFavouritesProvider(
        @ForData scheduler: Scheduler,
        favouriteLocationDao: FavouriteLocationDao,
        favouriteJourneyDao: FavouriteJourneyDao,
        resourceUtil: ResourceUtil,
        restApi: RestApi
    ): FavouritesContract {
        return FavouritesProvider.getInstance(
            scheduler, favouriteLocationDao,
            favouriteJourneyDao, resourceUtil, restApi
        )
    }
}
