package com.obvovik.core.journey.domain.contract;

import com.obvovik.core.domain.model.Location;

import n8.b_2;
import n8.f_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

/**
 * Origin and destination each have a setter, an argument-free current-location setter and a clear.
 * Its two getters return f_2 rather than y_2.
 */
public interface LocationSelectionContract {
    @NotNull
    b_2 setOriginLegItem(@NotNull Location item);

    @NotNull
    b_2 setDestinationLegItem(@NotNull Location item);

    @NotNull
    b_2 setCurrentLocation(@NotNull Location currentLocation);

    @NotNull
    b_2 setDestinationLegItemToCurrentLocation();

    @NotNull
    b_2 setOriginLegItemToCurrentLocation();

    @NotNull
    b_2 clearOriginLegItem();

    @NotNull
    b_2 clearDestinationLegItem();

    @NotNull
    y_2<Boolean> isOriginLegItemCurrentLocation();

    @NotNull
    y_2<Boolean> isDestinationLegItemCurrentLocation();

    @NotNull
    f_2 getSelectedOriginLocation();

    @NotNull
    f_2 getSelectedDestinationLocation();
}
