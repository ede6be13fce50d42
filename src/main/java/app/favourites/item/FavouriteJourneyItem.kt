package app.favourites.item

import com.obvovik.core.common.list.ListItem
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyEntity
import res.LayoutIds

/**
 * Equality and hash depend only on the wrapped entity, so items over equal entities are
 * interchangeable.
 */
class FavouriteJourneyItem(val item: FavouriteJourneyEntity): ListItem {

    override fun equals(other: Any?): Boolean {
        if (this === other)  {
            return true
        }
        if (other !is FavouriteJourneyItem) {
            return false
        }

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "FavouriteJourneyViewData(item=$item)"
    }

    override val layoutRes: Int = LayoutIds.favouriteJourney
}
