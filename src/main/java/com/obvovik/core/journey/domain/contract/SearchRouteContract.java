/*
 * Declares the route search operations and, by extending LocationSelectionContract and
 * JourneyTimeSelectionContract, also the origin, destination and time choices. Location lookup and
 * route search take a DataSourceType, and earlier and later trips are fetched by a trace id. The
 * clicked journey is stored by setClickedRoute and read back by getClickedRoute together with a
 * list of Disruption.
 */
package com.obvovik.core.journey.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.Disruption;
import com.obvovik.core.domain.model.Journey;
import com.obvovik.core.domain.model.Location;
import com.obvovik.core.domain.model.Route;
import com.obvovik.core.domain.model.SelectedTimeType;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.Pair;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface SearchRouteContract extends LocationSelectionContract, JourneyTimeSelectionContract {
    @NotNull
    Single<List<Location>> getLocation(@NotNull String queryString, LatLng center, @NotNull DataSourceType dataSourceType);

    @NotNull
    Single<Route> searchForRoute(@NotNull DataSourceType dataSourceType);

    @NotNull
    Single<Route> getEarlierTrips(@NotNull String traceId);

    @NotNull
    Single<Route> getLaterTrips(@NotNull String traceId);

    @NotNull
    Completable setClickedRoute(@NotNull Journey searchedJourney);

    @NotNull
    Single<Pair<Journey, List<Disruption>>> getClickedRoute();

    @NotNull
    Completable swapSelectedRoutes();

    @NotNull
    Single<Boolean> isRouteSelectedForSearch();

    @NotNull
    Single<SelectedTimeType> getSelectedTimeType();
}
