package app.location.mapper

import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import journey.model.LegStyle

class LocationSlotMapper {

    /**
     * Ids from toLocation are "-1", so map-picked home or work points always map to the NotSaved
     * style.
     */
    fun toLegStyle(location: Location): LegStyle {
        // A home or work slot counts as saved only when its location has a real id
        return when (location.locationType) {
            LocationType.Home -> {
                if (location.id != "-1" && location.id.isNotEmpty())
                    LegStyle.HomeSaved else LegStyle.HomeNotSaved
            }
            LocationType.Work -> {
                if (location.id != "-1" && location.id.isNotEmpty())
                    LegStyle.WorkSaved else LegStyle.WorkNotSaved
            }
            else -> LegStyle.Other
        }
    }
}
