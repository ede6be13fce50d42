/*
 * Holds a journey's selected time and date in milliseconds, with its time type and travel option.
 */
package com.obvovik.core.data.model

interface JourneyTimeApiData {
    val selectedTimeAndDateInMillis: Long

    val selectedTimeType: SelectedTimeTypeApiData

    val selectedTravelOption: TravelTimeOptionApiData
}
