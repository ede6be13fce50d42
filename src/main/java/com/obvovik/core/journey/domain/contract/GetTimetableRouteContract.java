/*
 * Declares one lookup that yields, as a Single, the list of RouteDetails for a location id.
 */
package com.obvovik.core.journey.domain.contract;

import com.obvovik.core.domain.model.RouteDetails;

import java.util.List;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface GetTimetableRouteContract {
    @NotNull
    Single<List<RouteDetails>> getTimetableRoutes(@NotNull String locationId);
}
