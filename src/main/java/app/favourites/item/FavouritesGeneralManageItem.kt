/*
 * Describes a configurable row for managing favourites. The row holds an icon and name given as
 * Int ids, an optional location, and flags for showing the address, for the add action and for
 * swiping. The add flag only changes which icon size is exposed, and the swipe flag is exposed
 * through isSwipable. Equality and hashing cover all six constructor values.
 */
package app.favourites.item

import com.obvovik.core.common.list.ListItem
import com.obvovik.core.domain.model.Location
import res.AppDrawables
import res.LayoutIds

class FavouritesGeneralManageItem(val icon: Int,
                                  val name: Int,
                                  val location: Location? = null,
                                  val isAddressVisible: Boolean = false,
                                  private val isActionAdd: Boolean = false,
                                  private val isSwipible: Boolean = false): ListItem {
    override val layoutRes: Int = LayoutIds.favouritesGeneralManage

    /**
     * Derived once from isActionAdd and never changed afterwards; equals and hashCode compare the
     * flag itself, not this size.
     */
    val iconSize = if (isActionAdd) AppDrawables.iconSizeAdd else AppDrawables.iconSizeDefault

    override fun equals(other: Any?): Boolean {
        if (this === other)  {
            return true
        }
        if (other !is FavouritesGeneralManageItem) {
            return false
        }

        if (icon != other.icon) return false
        if (name != other.name) return false
        if (location != other.location) return false
        if (isAddressVisible != other.isAddressVisible) return false
        if (isActionAdd != other.isActionAdd) return false
        if (isSwipible != other.isSwipible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + name.hashCode()
        // A null location adds 0. For example, icon 1, name 2, no location and all flags false
        // give ((1*31+2)*31+0), which is 1023, and then 1023*31^3 = 30476193.
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + if (isAddressVisible) 1 else 0
        result = 31 * result + if (isActionAdd) 1 else 0
        result = 31 * result + if (isSwipible) 1 else 0
        return result
    }

    override fun toString(): String {
        return "FavouritesGeneralManageViewData(icon=$icon, name=$name, location=$location, isAddressVisible=$isAddressVisible, isActionAdd=$isActionAdd, isSwipible=$isSwipible)"
    }

    override val isSwipable: Boolean
        get() = isSwipible
}
