/*
 * Binds one row of location search results. It picks an icon from the location's type, shows the
 * location's name, and sends the item to the clicks callback when the row container is tapped.
 */
package ui.viewholders

import android.view.View
import app.databinding.RecentLocationBinding
import app.favourites.item.FavouriteLocationSearchItem
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.domain.model.LocationType
import resources.AppDrawables

class RecentLocationViewHolder(view: View) : BindableViewHolder<ListItem>(view) {

    private val notificationContainerBinding = RecentLocationBinding.bind(view)

    private fun dispatchClick(
        clicks: (ListItem) -> Unit,
        item: FavouriteLocationSearchItem,
        view: View
    ) {
        clicks(item)
    }

    fun bindItem(
        item: FavouriteLocationSearchItem,
        index: Int,
        count: Int,
        clicks: (ListItem) -> Unit
    ) {
        with(notificationContainerBinding) {
            // Only Recent gets the recent icon; every other location type falls through to the
            // generic location icon.
            val icon = when (item.location.locationType) {
                LocationType.Recent -> AppDrawables.iconRecent
                else -> AppDrawables.iconLocation
            }
            // The this. prefix is needed because the local val icon hides the binding's icon view.
            this.icon.setImageResource(icon)
            nameText.text = item.location.name
            container.setOnClickListener {
                dispatchClick(clicks, item, it)
            }
        }
    }

    override fun bindView(
        item: ListItem,
        index: Int,
        count: Int,
        clicks: (ListItem) -> Unit
    ) {
        // Throws ClassCastException unless the row is a FavouriteLocationSearchItem.
        bindItem(item as FavouriteLocationSearchItem, index, count, clicks)
    }
}
