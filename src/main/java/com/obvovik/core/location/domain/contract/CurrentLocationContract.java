package com.obvovik.core.location.domain.contract;

import app.functional.Either;

import n8.f_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

public interface CurrentLocationContract {

    @NotNull
    y_2<Either> getMostRecentAccurateLocation();
    @NotNull
    y_2<Boolean> isLocationEnabled();

    /**
     * The interval is in milliseconds. This interface places no bounds on it.
     */
    @NotNull
    f_2 requestPeriodicUpdatesMillis(long millis);
}
