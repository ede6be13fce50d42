/*
 * Converts between map coordinates, domain Location values and LocationViewData for display.
 * toLocation builds a placeholder Location from a LatLng, with id "-1", empty name and alias
 * strings and 0, tagged as either the current location or another location. toViewData shows
 * current-location entries under a localized string instead of their stored name. toViewDataList
 * copies every field, including folder, without that substitution.
 */
package app.location.mapper

import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.domain.model.Position
import com.obvovik.core.util.ResourceUtil
import com.google.android.gms.maps.model.LatLng
import app.ids.StringResources
import journey.model.LocationOption
import journey.model.LocationViewData

class LocationMapper(
    private val resourceUtil: ResourceUtil
) {
    private fun toPosition(latLng: LatLng): Position {
        return Position(lat = latLng.latitude, lon = latLng.longitude)
    }

    fun toLocation(latLng: LatLng, locationType: LocationOption): Location {
        // The two branches differ only in LocationType; id "-1" is the value LocationSlotMapper
        // treats as not saved for home and work slots.
        val location = when (locationType) {
            LocationOption.CURRENT_LOCATION -> Location(
                "",
                "-1",
                toPosition(latLng),
                0,
                "",
                LocationType.CurrentLocation
            )
            LocationOption.OTHER -> Location(
                "",
                "-1",
                toPosition(latLng),
                0,
                "",
                LocationType.Other
            )
        }
        return location
    }

    fun toViewData(location: Location): LocationViewData {
        return when (location.locationType) {
            // Locations built by toLocation carry an empty name, so the display name comes from
            // the string resource here; alias is not passed and keeps the constructor's default.
            LocationType.CurrentLocation -> LocationViewData(
                id = location.id,
                name = resourceUtil.getString(StringResources.currentLocation),
                source = location.locationType,
                location = location
            )
            else -> LocationViewData(
                id = location.id,
                name = location.name,
                source = location.locationType,
                location = location,
                alias = location.alias
            )
        }
    }

    fun toViewDataList(locations: List<Location>): List<LocationViewData> {
        // The arguments are positional, so their order must match the LocationViewData
        // constructor: id, name, source, folder, alias, location. Unlike toViewData, a current
        // location keeps its raw name here.
        return locations.map { location ->
            LocationViewData(
                location.id,
                location.name,
                location.locationType,
                location.folder,
                location.alias,
                location
            )
        }
    }
}
