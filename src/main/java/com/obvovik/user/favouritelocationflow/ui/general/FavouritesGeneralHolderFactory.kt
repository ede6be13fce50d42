/*
 * Picks the view holder from the view type, which is a layout resource id. The text layout gets
 * TextViewHolder and the location layout gets LocationViewHolder.
 */
package com.obvovik.user.favouritelocationflow.ui.general

import android.view.View
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import resources.R
import ui.viewholders.LocationViewHolder
import ui.viewholders.TextViewHolder

/**
 * As a Kotlin function object, it can be returned directly from getHolders.
 */
internal object FavouritesGeneralHolderFactory : (View, Int) -> BindableViewHolder<ListItem> {
    override fun invoke(view: View, viewType: Int): BindableViewHolder<ListItem> {
        return when (viewType) {
            R.layout.holder_text -> TextViewHolder(view)
            R.layout.holder_location -> LocationViewHolder(view)
            else -> TODO()
        }
    }

}
