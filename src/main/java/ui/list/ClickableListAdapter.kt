/*
 * Adapter of related-service rows; the no-argument constructor starts it with an empty mutable
 * list.
 */
package ui.list

import android.view.View
import app.list.holders.SelectableViewHolder
import app.routedetails2.RouteDetailsRelatedServiceViewData
import com.obvovik.core.common.list.ListAdapter

class ClickableListAdapter(
    list: List<RouteDetailsRelatedServiceViewData>
) : ListAdapter<RouteDetailsRelatedServiceViewData, SelectableViewHolder>(
    list
) {

    /**
     * Shares the adapter's itemClicks with each new holder; a bare itemClicks inside apply would
     * name the holder's own property.
     */
    override fun bindViewHolder(
        view: View,
        viewType: Int
    ): SelectableViewHolder =
        SelectableViewHolder(view).apply { itemClicks = this@ClickableListAdapter.itemClicks }

    constructor() : this(mutableListOf())

}
