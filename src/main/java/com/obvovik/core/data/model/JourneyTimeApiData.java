package com.obvovik.core.data.model;

import org.jetbrains.annotations.NotNull;

public interface JourneyTimeApiData {
    /**
     * The chosen moment in milliseconds, read with the time type and travel option.
     */
    long getSelectedTimeAndDateInMillis();

    @NotNull
    SelectedTimeTypeApiData getSelectedTimeType();

    @NotNull
    TravelTimeOptionApiData getSelectedTravelOption();
}
