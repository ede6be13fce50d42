/*
 * Holds a placeholder row in the journey list. Binding only casts the item to PlaceholderItem and
 * sets nothing on the view.
 */
package app.journey.viewholder

import android.view.View
import app.warning.PlaceholderItem
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class PlaceholderViewHolder(v: View) : BindableViewHolder<ListItem>(v) {

    override fun bindView(
        item: ListItem,
        position: Int,
        size: Int,
        clicks: (ListItem) -> Unit
    ) {
        // The cast throws ClassCastException for any other item type.
        with(item as PlaceholderItem) {
            bindPlaceholder(position, size) { clicks(it as ListItem) }
        }
    }

    fun PlaceholderItem.bindPlaceholder(
        position: Int,
        size: Int,
        clicks: (Any?) -> Unit,
    ) {

    }

}
