/*
 * Binds a route-details handle row. Its title shows only when the item has a PDF, and taps on the
 * title go to the caller's click callback. The title's compound drawables are tinted with the
 * operator's color.
 */
package app.list.holders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.binding3.DividerLabelBinding
import app.routedetails2.RouteDetailsHandleViewData
import com.obvovik.core.common.list.BindableViewHolder

class BadgeViewHolder(v: View) : BindableViewHolder<RouteDetailsHandleViewData>(v) {

    private val binding = DividerLabelBinding.bind(v)


    private fun dispatchClick(clicks: (RouteDetailsHandleViewData) -> Unit, item: RouteDetailsHandleViewData, it: View) {
        clicks(item)
    }

    override fun bindView(item: RouteDetailsHandleViewData, position: Int, anInt: Int, clicks: (RouteDetailsHandleViewData) -> Unit) {
        binding.titleText.isVisible = item.isPdfProvided
        binding.titleText.setOnClickListener { dispatchClick(clicks, item, it) }
        // Color.parseColor throws IllegalArgumentException when the operator's color string is not
        // a format it recognises, such as #RRGGBB.
        val badgeColorList = ColorStateList.valueOf(Color.parseColor(item.operator.color))
        binding.titleText.setSupportCompoundDrawablesTintList(badgeColorList)
    }
}
