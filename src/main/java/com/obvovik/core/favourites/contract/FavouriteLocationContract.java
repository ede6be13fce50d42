/*
 * Declares reactive access to a user's stored places: a recent-history list, a saved list
 * searchable by name, single home and work slots, and a selected favourite. Writes return
 * Completable. Lists return Flowable streams that emit one Location at a time rather than whole
 * lists. The last three Observable methods expose ongoing selection and change streams.
 */
package com.obvovik.core.favourites.contract;

import com.obvovik.core.domain.model.Location;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface FavouriteLocationContract {

    Completable pushRecentLocation(@NotNull
                                   Location location);


    Flowable<Location> listRecentLocations();

    /**
     * The filter is a name fragment. Results arrive as separate Location items, so a caller that
     * needs a list must collect them itself.
     */
    Flowable<Location> listSavedLocationsByName(@NotNull String filter);

    Flowable<Location> listAllSavedLocations();

    Flowable<Location> listLatestSavedLocations();

    Flowable<Location> listRecentLocationsByName(@NotNull String filter);

    Completable pushSavedLocation(@NotNull Location location);

    Completable pushAndSelectSavedLocation(@NotNull Location location);

    Completable setAndSelectHomeLocation(@NotNull Location location);

    Completable setAndSelectWorkLocation(@NotNull Location location);

    /**
     * Home and work getters return Single<Location>, but the by-name lookups return Maybe, so callers
     * must handle the two shapes separately.
     */
    Single<Location> getHomeLocation();

    Single<Location> getWorkLocation();

    /**
     * Maybe lets the lookup finish empty when no home location has that name, instead of failing.
     */
    Maybe<Location> getHomeLocationByName(@NotNull String name);

    Maybe<Location> getWorkLocationByName(@NotNull String name);

    Completable setHomeLocation(@NotNull Location location);

    Completable setWorkLocation(@NotNull Location location);

    Completable deleteHomeLocation();

    Completable deleteWorkLocation();

    /**
     * Removes one location of any kind, whereas home and work each have their own argument-free
     * delete above.
     */
    Completable deleteLocation(@NotNull Location location);

    Completable setFavouriteSelected(@NotNull Location location);

    Observable<Location> getFavouriteSelected();

    Observable<Location> getHomeWorkChanges();

    Observable<Location> getSavedLocationChanges();

}
