/*
 * Gives JourneyTimeApiData a mutable starting state: time zero, DEPARTURE travel option and NOW
 * time type.
 */
package com.obvovik.core.data.model

data class JourneyTimeDraftApiData(
    override var selectedTimeAndDateInMillis: Long = 0L,
    override var selectedTravelOption: TravelTimeOptionApiData = TravelTimeOptionApiData.DEPARTURE,
    override var selectedTimeType: SelectedTimeTypeApiData = SelectedTimeTypeApiData.NOW
): JourneyTimeApiData
