package com.obvovik.core.favourites.contract;

import com.obvovik.core.domain.model.Location;

import n8.Completable;
import n8.f_2;
import n8.j_2;
import n8.p_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

public interface FavouriteLocationContract {

    Completable pushRecentLocation(@NotNull
                                   Location location);


    f_2 listRecentLocations();

    f_2 listSavedLocationsByName(@NotNull String filter);

    f_2 listAllSavedLocations();

    f_2 listLatestSavedLocations();

    f_2 listRecentLocationsByName(@NotNull String filter);

    Completable pushSavedLocation(@NotNull Location location);

    Completable pushAndSelectSavedLocation(@NotNull Location location);

    Completable setAndSelectHomeLocation(@NotNull Location location);

    Completable setAndSelectWorkLocation(@NotNull Location location);

    /**
     * Home and work getters return y_2<Location>, but the by-name lookups return j_2, so callers
     * must handle the two shapes separately.
     */
    y_2<Location> getHomeLocation();

    y_2<Location> getWorkLocation();

    j_2 getHomeLocationByName(@NotNull String name);

    j_2 getWorkLocationByName(@NotNull String name);

    Completable setHomeLocation(@NotNull Location location);

    Completable setWorkLocation(@NotNull Location location);

    Completable deleteHomeLocation();

    Completable deleteWorkLocation();

    Completable deleteLocation(@NotNull Location location);

    Completable setFavouriteSelected(@NotNull Location location);

    p_2 getFavouriteSelected();

    p_2 getHomeWorkChanges();

    p_2 getSavedLocationChanges();

}
