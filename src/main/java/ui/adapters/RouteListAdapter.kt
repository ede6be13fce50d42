/*
 * Picks the view holder for each row of a route list from the row's view type, covering sections,
 * warnings, placeholders, walking parts, routes, legs and an empty row. The list starts empty
 * unless items are passed in.
 */
package ui.adapters

import android.view.View
import app.ids.LayoutIds
import app.journey.viewholder.LegViewHolder
import app.journey.viewholder.PlaceholderViewHolder
import app.journey.viewholder.RouteViewHolder
import app.journey.viewholder.SectionsViewHolder
import app.journey.viewholder.WalkingViewHolder
import app.journey.viewholder.WarningViewHolder
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListAdapter
import com.obvovik.core.common.list.ListItem

class RouteListAdapter constructor(
    items: MutableList<ListItem> = mutableListOf()
) : ListAdapter<ListItem, BindableViewHolder<ListItem>>(items) {

    override fun bindViewHolder(view: View, viewType: Int): BindableViewHolder<ListItem> {
        // A view type not listed here throws IllegalStateException, so each new row layout needs
        // its own branch here.
        return when (viewType) {
            LayoutIds.sections -> SectionsViewHolder(view)
            LayoutIds.warning -> WarningViewHolder(view)
            LayoutIds.placeholder -> PlaceholderViewHolder(view)
            LayoutIds.walking -> WalkingViewHolder(view)
            LayoutIds.route -> RouteViewHolder(view)
            LayoutIds.empty -> BindableViewHolder.EMPTY(view)
            LayoutIds.leg -> LegViewHolder(view)
            else -> throw IllegalStateException("No such viewType")
        }
    }
}
