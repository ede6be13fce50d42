package com.obvovik.core.journey.domain.contract;

import com.obvovik.core.domain.model.Location;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Origin and destination each have a setter, an argument-free current-location setter and a clear.
 * Its two getters return Flowable rather than Single.
 */
public interface LocationSelectionContract {
    @NotNull
    Completable setOriginLegItem(@NotNull Location item);

    @NotNull
    Completable setDestinationLegItem(@NotNull Location item);

    @NotNull
    Completable setCurrentLocation(@NotNull Location currentLocation);

    @NotNull
    Completable setDestinationLegItemToCurrentLocation();

    @NotNull
    Completable setOriginLegItemToCurrentLocation();

    @NotNull
    Completable clearOriginLegItem();

    @NotNull
    Completable clearDestinationLegItem();

    @NotNull
    Single<Boolean> isOriginLegItemCurrentLocation();

    @NotNull
    Single<Boolean> isDestinationLegItemCurrentLocation();

    @NotNull
    Flowable<Location> getSelectedOriginLocation();

    @NotNull
    Flowable<Location> getSelectedDestinationLocation();
}
