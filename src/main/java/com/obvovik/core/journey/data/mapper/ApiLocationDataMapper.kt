/*
 * Translates between network location records and domain Location values in both directions.
 * Incoming lists are converted with a fallback for each missing field. Outgoing Locations become
 * origin or destination draft legs, with the position flattened to a "lat;lon" string and the type
 * reduced to two API values. The class holds no state, so its methods can be called in any order.
 */
package com.obvovik.core.journey.data.mapper

import com.obvovik.core.data.model.ApiDraftDestinationLegData
import com.obvovik.core.data.model.ApiDraftOriginLegData
import com.obvovik.core.data.model.ApiLocationData
import com.obvovik.core.data.model.ApiLocationType
import com.obvovik.core.data.model.ApiPosition
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.domain.model.Position

class ApiLocationDataMapper {

    /**
     * Records keep their order. A missing id becomes "-1" and a missing location type id becomes
     * 0. The domain type is set to Other whatever type the record carries.
     */
    fun convertApiLocationDataToLocation(data: List<ApiLocationData>): List<Location> =
        data.map { locationData ->
            Location(
                locationData.name ?: "",
                locationData.id ?: "-1",
                convertApiPositionToPosition(locationData.position),
                locationData.locationType?.id ?: 0,
                locationData.extId ?: "",
                LocationType.Other
            )
        }

    fun convertLocationToApiDraftOriginLegData(location: Location) =
        ApiDraftOriginLegData(
            name = location.name,
            from = convertPositionToApiPosition(location.position),
            id = location.id,
            locationType = convertLocationTypeToApiLocationType(location.locationType),
        )

    fun convertLocationToApiDraftDestinationLegData(location: Location) =
        ApiDraftDestinationLegData(
            name = location.name,
            to = convertPositionToApiPosition(location.position),
            id = location.id,
            locationType = convertLocationTypeToApiLocationType(location.locationType),
        )

    /**
     * Latitude comes first, so a position with lat 51.5 and lon -0.1 becomes "51.5;-0.1".
     */
    private fun convertPositionToApiPosition(position: Position) =
        "${position.lat};${position.lon}"


    private fun convertLocationTypeToApiLocationType(locationType: LocationType) = when (locationType) {
        LocationType.CurrentLocation -> ApiLocationType.CURRENT_LOCATION
        else -> ApiLocationType.OTHER
    }

    fun convertApiLocationTypeToLocationType(apiLocationType: ApiLocationType?) = when (apiLocationType) {
        ApiLocationType.CURRENT_LOCATION -> LocationType.CurrentLocation
        null,
        ApiLocationType.OTHER -> LocationType.Other
    }

    /**
     * A missing position yields Location.DEFAULT_POSITION. A present position with a missing
     * coordinate gets 0.0 for that coordinate only, and longitude is passed to Position first.
     */
    private fun convertApiPositionToPosition(position: ApiPosition?): Position =
        if (position == null) {
            Location.DEFAULT_POSITION
        } else {
            Position(position.lon ?: 0.0, position.lat ?: 0.0)
        }
}
