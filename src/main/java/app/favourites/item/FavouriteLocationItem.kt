/*
 * Wraps a Location as a list row drawn with the favourite-location layout, and bases equality and
 * hashing entirely on that location.
 */
package app.favourites.item

import com.obvovik.core.common.list.ListItem
import com.obvovik.core.domain.model.Location
import res.LayoutIds

class FavouriteLocationItem(val location: Location): ListItem {
    override val layoutRes: Int = LayoutIds.favouriteLocation

    override fun equals(other: Any?): Boolean {
        if (this === other)  {
            return true
        }
        if (other !is FavouriteLocationItem) {
            return false
        }

        // Any other type was already rejected above, including a FavouriteLocationSearchItem that
        // holds the same location.
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        return location.hashCode()
    }

    override fun toString(): String {
        return "FavouriteLocationViewData(location=$location)"
    }
}
