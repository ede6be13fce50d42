/*
 * Holds a row for an empty item; binding sets nothing, so the layout shows as inflated.
 */
package app.list.holders

import android.view.View
import app.routedetails2.EmptyItem
import com.obvovik.core.common.list.BindableViewHolder

class EmptyViewHolder(v: View) : BindableViewHolder<EmptyItem>(v) {

    override fun bindView(item: EmptyItem, position: Int, anInt: Int, clicks: (EmptyItem) -> Unit) {
    }
}
