/*
 * Defines reactive location access: a one-shot latest accurate fix with failures carried as
 * Either's Throwable side, a location-enabled check, and a periodic update stream.
 */
package com.obvovik.core.location.domain.contract;

import arrow.core.Either;
import com.obvovik.core.location.data.model.LocationServiceResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface CurrentLocationContract {

    @NotNull
    Single<Either<Throwable, LocationServiceResponse>> getMostRecentAccurateLocation();
    @NotNull
    Single<Boolean> isLocationEnabled();

    @NotNull
    Flowable requestPeriodicUpdatesMillis(long millis);
}
