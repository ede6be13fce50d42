/*
 * Binds a saved favourite location row, showing its alias and name, and sends the bound item to
 * the clicks callback when the row container is tapped.
 */
package ui.viewholders

import android.view.View
import app.databinding.AliasItemBinding
import app.favourites.item.FavouriteLocationItem
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class AliasViewHolder(view: View) : BindableViewHolder<ListItem>(view) {

    private val aliasBinding = AliasItemBinding.bind(view)

    private fun dispatchClick(
        clicks: (ListItem) -> Unit,
        item: FavouriteLocationItem,
        view: View
    ) {
        clicks(item)
    }

    fun bindItem(
        item: FavouriteLocationItem,
        index: Int,
        count: Int,
        clicks: (ListItem) -> Unit
    ) {
        with(aliasBinding) {
            aliasText.text = item.location.alias
            nameText.text = item.location.name
            // setOnClickListener replaces the previous listener, so a recycled row reports only
            // the item it holds now.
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
        // The adapter must send only FavouriteLocationItem rows here, otherwise the cast throws
        // ClassCastException.
        bindItem(item as FavouriteLocationItem, index, count, clicks)
    }
}
