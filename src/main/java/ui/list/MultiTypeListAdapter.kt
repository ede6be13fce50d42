/*
 * Picks a view holder class by view type, so one list can mix several kinds of ListItem rows. The
 * no-argument constructor starts with an empty mutable list.
 */
package ui.list

import android.view.View
import app.ids.LayoutIds2
import app.list.holders.BadgeViewHolder
import app.list.holders.EmptyViewHolder
import app.list.holders.StopViewHolder
import app.list.holders.TextViewHolder
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListAdapter
import com.obvovik.core.common.list.ListItem

class MultiTypeListAdapter(
    list: List<ListItem>
) : ListAdapter<ListItem, BindableViewHolder<ListItem>>(
    list
) {

    /**
     * Each known type gets its own holder, cast to BindableViewHolder<ListItem> so every holder
     * shares the adapter's type. Any other viewType throws IllegalStateException.
     */
    override fun bindViewHolder(
        view: View,
        viewType: Int
    ): BindableViewHolder<ListItem> =
        when (viewType) {
            LayoutIds2.BADGE -> BadgeViewHolder(view)
            LayoutIds2.STOP -> StopViewHolder(view)
            LayoutIds2.EMPTY -> EmptyViewHolder(view)
            LayoutIds2.TEXT_LIST -> TextViewHolder(view)
            else -> {
                throw IllegalStateException("No such viewType")
            }
        } as BindableViewHolder<ListItem>

    constructor() : this(mutableListOf())

}
