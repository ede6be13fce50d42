/*
 * Declares live service lookups by coordinates or by vehicle id, plus a setter and getter for a
 * clicked service id and a getClickedService lookup. Each lookup takes an isResultForMapSearch
 * flag and a DataSourceType.
 */
package com.obvovik.core.liveservices.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.LiveService;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface LiveServicesContract {
    @NotNull
    Single<List<LiveService>> getNearbyServices(@NotNull LatLng xyCoordinates, boolean isResultForMapSearch, @NotNull DataSourceType dataSource);

    @NotNull
    Single<LiveService> getServiceById(@NotNull String vehicleIdRef, boolean isResultForMapSearch, @NotNull DataSourceType dataSource);

    @NotNull
    Completable setClickedServiceId(@NotNull String serviceId);

    @NotNull
    Single<String> getClickedServiceId();

    @NotNull
    Single<LiveService> getClickedService(boolean isResultForMapSearch, @NotNull DataSourceType dataSource);
}
