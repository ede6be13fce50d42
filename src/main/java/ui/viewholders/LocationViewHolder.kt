/*
 * Binds a favourites management row with an icon, a localized name, an optional address line and a
 * badge image. The item supplies every resource and whether the address shows, and a tap anywhere
 * on the row goes to the clicks callback.
 */
package ui.viewholders

import android.view.View
import app.databinding.LocationItemBinding
import app.favourites.item.FavouritesGeneralManageItem
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import resources.StringResources

class LocationViewHolder(view: View) : BindableViewHolder<ListItem>(view) {

    override val containerView: View
        get() = itemView

    private val locationContainerBinding = LocationItemBinding.bind(view)

    private fun dispatchClick(
        clicks: (ListItem) -> Unit,
        item: FavouritesGeneralManageItem,
        view: View
    ) {
        clicks(item)
    }

    fun bindItem(
        item: FavouritesGeneralManageItem,
        index: Int,
        count: Int,
        clicks: (ListItem) -> Unit
    ) {
        with(locationContainerBinding) {
            icon.setImageResource(item.icon)
            nameText.text = context.getString(item.name)

            // GONE rather than INVISIBLE, so a hidden address takes up no space in the row.
            address.visibility = if (item.isAddressVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Show a placeholder text when no saved location is set
            address.text = if (item.isAddressVisible && item.location?.id.isNullOrBlank().not()) {
                item.location?.name
            } else {
                context.getString(StringResources.noAddress)
            }
            badge.setImageResource(item.iconSize)

            // Listens on the row's root view, so a tap anywhere on the row counts.
            containerView.setOnClickListener {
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
        bindItem(item as FavouritesGeneralManageItem, index, count, clicks)
    }
}
