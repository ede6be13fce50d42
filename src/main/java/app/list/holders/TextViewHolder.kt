/*
 * Binds a PDF row. It shows the item's name as the caption and calls the click callback with the
 * item when the icon is tapped, not when the whole row is.
 */
package app.list.holders

import android.view.View
import app.binding3.IconLabelBinding
import app.routedetails2.RouteDetailsPdfViewData
import com.obvovik.core.common.list.BindableViewHolder

class TextViewHolder(v: View) : BindableViewHolder<RouteDetailsPdfViewData>(v) {

    private val binding = IconLabelBinding.bind(v)

    override fun bindView(item: RouteDetailsPdfViewData, position: Int, anInt: Int, clicks: (RouteDetailsPdfViewData) -> Unit) {
        binding.captionText.text = item.name
        binding.iconView.setOnClickListener {
            clicks(item)
        }
    }
}
