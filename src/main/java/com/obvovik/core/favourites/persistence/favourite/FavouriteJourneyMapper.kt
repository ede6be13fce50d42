/*
 * Builds a FavouriteJourneyEntity from a name, both locations and a travel time, leaving the hour,
 * minute and journeyId to the entity's defaults.
 */
package com.obvovik.core.favourites.persistence.favourite

import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.Location

object FavouriteJourneyMapper {
    fun toFavouriteJourneyEntity(name: String, origin: Location, destination: Location, selectedTime: JourneyTravelTime): FavouriteJourneyEntity {
        return FavouriteJourneyEntity(name, origin, destination, selectedTime)
    }
}
