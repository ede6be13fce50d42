/*
 * Binds a plain text row by copying the TextItem's text into its text view; this holder attaches
 * no click listener, so it never calls clicks.
 */
package ui.viewholders

import android.view.View
import app.databinding.TextItemBinding
import app.favourites.item.TextItem
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class TextViewHolder(view: View) : BindableViewHolder<ListItem>(view) {

    private val textContainerBinding = TextItemBinding.bind(view)

    fun bindText(
        textItem: TextItem,
        index: Int,
        count: Int,
        clicks: (ListItem) -> Unit
    ) {
        with(textContainerBinding) {
            textView.text = textItem.text
        }
    }

    override fun bindView(
        item: ListItem,
        index: Int,
        count: Int,
        clicks: (ListItem) -> Unit
    ) {
        // Throws ClassCastException for any item that is not a TextItem.
        bindText(item as TextItem, index, count, clicks)
    }
}
