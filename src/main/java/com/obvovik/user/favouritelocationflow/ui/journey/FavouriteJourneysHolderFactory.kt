/*
 * Picks the view holder from the view type, a layout resource id. The text layout gets
 * TextViewHolder and the route layout gets the journey holder imported as RouteViewHolder.
 */
package com.obvovik.user.favouritelocationflow.ui.journey

import android.view.View
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import resources.R
import ui.viewholders.FavouriteJourneyViewHolder as RouteViewHolder
import ui.viewholders.TextViewHolder

internal object FavouriteJourneysHolderFactory : (View, Int) -> BindableViewHolder<ListItem> {
    override fun invoke(view: View, viewType: Int) = when (viewType) {
        R.layout.holder_text -> TextViewHolder(view)
        R.layout.holder_route -> RouteViewHolder(view)
        else -> TODO()
    }
}
