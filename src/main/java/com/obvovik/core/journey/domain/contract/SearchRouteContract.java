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

import n8.b_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

/**
 * Adds route search and trip paging on top of location and time selection, so one implementation
 * serves all three.
 */
public interface SearchRouteContract extends LocationSelectionContract, JourneyTimeSelectionContract {
    @NotNull
    y_2<List<Location>> getLocation(@NotNull String queryString, LatLng center, @NotNull DataSourceType dataSourceType);

    @NotNull
    y_2<Route> searchForRoute(@NotNull DataSourceType dataSourceType);

    @NotNull
    y_2<Route> getEarlierTrips(@NotNull String traceId);

    @NotNull
    y_2<Route> getLaterTrips(@NotNull String traceId);

    @NotNull
    b_2 setClickedRoute(@NotNull Journey searchedJourney);

    /**
     * Pairs a Journey with a list of Disruption, although setClickedRoute takes only the Journey.
     */
    @NotNull
    y_2<Pair<Journey, List<Disruption>>> getClickedRoute();

    @NotNull
    b_2 swapSelectedRoutes();

    @NotNull
    y_2<Boolean> isRouteSelectedForSearch();

    @NotNull
    y_2<SelectedTimeType> getSelectedTimeType();
}
