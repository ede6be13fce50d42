package com.obvovik.core.journey.domain.contract;

import com.obvovik.core.domain.model.JourneyTravelTime;
import com.obvovik.core.domain.model.SelectedTimeType;
import com.obvovik.core.domain.model.TravelTimeOption;

import n8.b_2;
import n8.y_2;

import org.jetbrains.annotations.NotNull;

/**
 * Sets and reads back the chosen time type, travel-time option and a date-time value passed as a
 * long.
 */
public interface JourneyTimeSelectionContract {
    @NotNull
    b_2 setSelectedTimeType(@NotNull SelectedTimeType selectedTimeType);

    @NotNull
    b_2 setSelectedTimeOption(@NotNull TravelTimeOption travelTimeOption);

    @NotNull
    b_2 setSelectedDateAndTime(long dateAndTime);

    /**
     * Reads the option given to setSelectedTimeOption.
     */
    @NotNull
    y_2<TravelTimeOption> getSelectedTravelTimeOption();

    @NotNull
    y_2<Long> getSelectedDateAndTime();

    @NotNull
    y_2<JourneyTravelTime> getUpdatedJourneyTime();
}
