/*
 * Converts API passenger types into domain passenger types, taking key and name from each API
 * record and description and color from the app-config entry with the same key.
 */
package com.obvovik.core.regions.data.mapper

import com.obvovik.core.data.model.ApiPassengerType
import com.obvovik.core.domain.model.PassengerType

class ApiPassengerTypeDataMapper {
    fun convertApiPassengerTypeToPassengerType(apiPassengerTypes: List<ApiPassengerType>?,
                                               appConfigPassengerTypes: List<PassengerType>): List<PassengerType> {
        if (apiPassengerTypes == null) {
            return emptyList()
        }

        return apiPassengerTypes.map {
            // If no config entry matches, the description is empty and the color is #009DA9; the
            // lookup uses the raw, possibly null, API key.
            PassengerType(
                    it.key ?: "",
                    it.name ?: "",
                    appConfigPassengerTypes.firstOrNull { passengerType -> passengerType.passengerKey == it.key }?.description ?: "",
                    appConfigPassengerTypes.firstOrNull { passengerType -> passengerType.passengerKey == it.key }?.color ?: "#009DA9"
            )
        }
    }
}
