/*
 * Converts the time type (now or other) and the travel time option (departure or arrival) between
 * their domain and API enums, in both directions. Each when is an exhaustive expression with no
 * else, so adding a constant to any of these enums stops compilation until a matching branch is
 * added here.
 */
package com.obvovik.core.journey.data.mapper

import com.obvovik.core.data.model.SelectedTimeTypeApiData
import com.obvovik.core.data.model.TravelTimeOptionApiData
import com.obvovik.core.domain.model.SelectedTimeType
import com.obvovik.core.domain.model.TravelTimeOption

class ApiTravelTimeMapper {

    fun convertApiTimeTypeToTimeType(apiTimeType: SelectedTimeTypeApiData): SelectedTimeType {
        return when (apiTimeType) {
            SelectedTimeTypeApiData.NOW -> SelectedTimeType.NOW
            SelectedTimeTypeApiData.OTHER -> SelectedTimeType.OTHER
        }
    }

    /**
     * Constants map one-to-one by name, so converting to API data and back returns the same
     * option.
     */
    fun convertTimeOptionToApiData(timeOption: TravelTimeOption): TravelTimeOptionApiData {
        return when (timeOption) {
            TravelTimeOption.DEPARTURE -> TravelTimeOptionApiData.DEPARTURE
            TravelTimeOption.ARRIVAL -> TravelTimeOptionApiData.ARRIVAL
        }
    }

    fun convertTravelTimeApiDataToTravelTimeOption(selectedTravelOption: TravelTimeOptionApiData): TravelTimeOption {
        return when (selectedTravelOption) {
            TravelTimeOptionApiData.DEPARTURE -> TravelTimeOption.DEPARTURE
            TravelTimeOptionApiData.ARRIVAL -> TravelTimeOption.ARRIVAL
        }
    }

    fun convertTimeTypeToApiTimeType(timeType: SelectedTimeType): SelectedTimeTypeApiData {
        return when (timeType) {
            SelectedTimeType.NOW -> SelectedTimeTypeApiData.NOW
            SelectedTimeType.OTHER -> SelectedTimeTypeApiData.OTHER
        }
    }
}
