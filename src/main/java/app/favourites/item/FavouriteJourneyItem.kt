/*
 * Wraps a saved journey entity as a list row drawn with the favourite-journey layout, and bases
 * equality and hashing on the journey alone.
 */
package app.favourites.item

import com.obvovik.core.common.list.ListItem
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyEntity
import res.LayoutIds

class FavouriteJourneyItem(val journey: FavouriteJourneyEntity): ListItem {

    override fun equals(other: Any?): Boolean {
        if (this === other)  {
            return true
        }
        if (other !is FavouriteJourneyItem) {
            return false
        }

        if (journey != other.journey) return false

        return true
    }

    /**
     * Matches equals, which compares only journey, so equal items always share a hash code.
     */
    override fun hashCode(): Int {
        return journey.hashCode()
    }

    override fun toString(): String {
        return "FavouriteJourneyViewData(item=$journey)"
    }

    override val layoutRes: Int = LayoutIds.favouriteJourney
}
