package com.obvovik.core.liveservices.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.LiveService;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import n8.b_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

/**
 * Every lookup takes isResultForMapSearch and a DataSourceType. setClickedServiceId takes only an
 * id, so getClickedService asks for both again.
 */
public interface LiveServicesContract {
    /**
     * xyCoordinates is a LatLng value.
     */
    @NotNull
    y_2<List<LiveService>> getNearbyServices(@NotNull LatLng xyCoordinates, boolean isResultForMapSearch, @NotNull DataSourceType dataSource);

    @NotNull
    y_2<LiveService> getServiceById(@NotNull String vehicleIdRef, boolean isResultForMapSearch, @NotNull DataSourceType dataSource);

    @NotNull
    b_2 setClickedServiceId(@NotNull String serviceId);

    @NotNull
    y_2<String> getClickedServiceId();

    @NotNull
    y_2<LiveService> getClickedService(boolean isResultForMapSearch, @NotNull DataSourceType dataSource);
}
