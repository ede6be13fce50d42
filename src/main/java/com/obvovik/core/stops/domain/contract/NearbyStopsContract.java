/*
 * Declares the reactive operations for nearby stops. These cover fetching stops around a LatLng
 * from a chosen data source, storing and reading back the clicked stop and service id, and loading
 * a stop's departures now, at a chosen time, or from a follow-up URL.
 */
package com.obvovik.core.stops.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.data.error.NoItemFoundError;
import com.obvovik.core.domain.model.NearbyStop;
import com.obvovik.core.domain.model.NearbyStops;
import com.obvovik.core.domain.model.SelectedTimeType;
import com.obvovik.core.domain.model.StopDeparturesResponse;
import com.obvovik.core.domain.model.TravelTimeOption;
import com.google.android.gms.maps.model.LatLng;

import arrow.core.Either;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface NearbyStopsContract {

    @NotNull
    Single<List<NearbyStops>> getNearbyStops(@NotNull LatLng latLng, @NotNull DataSourceType source);

    @NotNull
    Completable setClickedStop(NearbyStop stop);
    /**
     * A missing clicked stop comes back as the NoItemFoundError value inside the Either, not as an
     * error signal on the Single, so callers must handle both sides.
     */
    @NotNull
    Single<Either<NoItemFoundError, NearbyStop>> getClickedStop();

    @NotNull
    Completable setClickedServiceId(@NotNull final String serviceId);

    @NotNull
    Single<String> getClickedServiceId();

    @NotNull
    Single<StopDeparturesResponse> getStopDepartures(@NotNull String stopCode, @NotNull DataSourceType type);

    @NotNull
    Single<StopDeparturesResponse> getLaterServices(@NotNull String nextServicesUrl);

    @NotNull
    Single<StopDeparturesResponse> getStopDeparturesByTime(@NotNull String stopCode, long time, @NotNull SelectedTimeType type, @NotNull TravelTimeOption option);

}
