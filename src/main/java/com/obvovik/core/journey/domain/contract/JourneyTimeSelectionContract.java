/*
 * Declares writes and reads for the journey's time choice. The three setters return Completable,
 * and the three getters return Single, ending with getUpdatedJourneyTime, which yields a
 * JourneyTravelTime.
 */
package com.obvovik.core.journey.domain.contract;

import com.obvovik.core.domain.model.JourneyTravelTime;
import com.obvovik.core.domain.model.SelectedTimeType;
import com.obvovik.core.domain.model.TravelTimeOption;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface JourneyTimeSelectionContract {
    @NotNull
    Completable setSelectedTimeType(@NotNull SelectedTimeType selectedTimeType);

    @NotNull
    Completable setSelectedTimeOption(@NotNull TravelTimeOption travelTimeOption);

    /**
     * dateAndTime is a primitive long, so a value is always required and null cannot be passed.
     */
    @NotNull
    Completable setSelectedDateAndTime(long dateAndTime);

    @NotNull
    Single<TravelTimeOption> getSelectedTravelTimeOption();

    @NotNull
    Single<Long> getSelectedDateAndTime();

    @NotNull
    Single<JourneyTravelTime> getUpdatedJourneyTime();
}
