/*
 * Binds a generic clickable row that sets no text or images; it only wires the container so that a
 * tap sends the bound item to the clicks callback.
 */
package ui.viewholders

import android.view.View
import app.databinding.ClickItemBinding
import app.favourites.item.DefaultListItem
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class ItemClickViewHolder(view: View) : BindableViewHolder<ListItem>(view) {

    private val notificationContainerBinding = ClickItemBinding.bind(view)

    private fun dispatchClick(
        clicks: (ListItem) -> Unit,
        item: DefaultListItem,
        view: View
    ) {
        clicks(item)
    }

    fun bindItem(
        item: DefaultListItem,
        index: Int,
        count: Int,
        clicks: (ListItem) -> Unit
    ) {
        with(notificationContainerBinding) {
            // Set again on each bind so a recycled row reports the item it holds now.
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
        // Only DefaultListItem rows may reach this holder; other types fail the cast.
        bindItem(item as DefaultListItem, index, count, clicks)
    }
}
