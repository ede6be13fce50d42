/*
 * Picks the view holder for each row of a stop list, covering warnings and three kinds of stop
 * row, from an already inflated view.
 */
package ui.adapters

import android.view.View
import app.ids.LayoutIds
import app.journey.viewholder.DetailedStopViewHolder
import app.journey.viewholder.SimpleStopViewHolder
import app.journey.viewholder.StopViewHolder
import app.journey.viewholder.WarningViewHolder
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListAdapter
import com.obvovik.core.common.list.ListItem

class BasicListAdapter(items: MutableList<ListItem>) : ListAdapter<ListItem, BindableViewHolder<ListItem>>(items) {
    override fun bindViewHolder(view: View, viewType: Int): BindableViewHolder<ListItem> {
        // Branches are checked from top to bottom, so if two LayoutIds had the same value the
        // first holder would win; any other view type throws.
        return when (viewType) {
            LayoutIds.warning -> WarningViewHolder(view)
            LayoutIds.detailedStop -> DetailedStopViewHolder(view)
            LayoutIds.stop -> StopViewHolder(view)
            LayoutIds.simpleStop -> SimpleStopViewHolder(view)
            else -> throw IllegalStateException("No such viewType")
        }
    }
}
