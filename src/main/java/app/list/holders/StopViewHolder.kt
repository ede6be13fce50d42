/*
 * Draws one stop in a route's stop list and tints all its icons and dividers with the operator's
 * color. The stop at position 1 shows the start icon, a destination shows the footer icon, and any
 * other stop shows the connector strip.
 */
package app.list.holders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.binding3.MixedItemBinding
import app.routedetails2.RouteDetailsStopViewData
import com.obvovik.core.common.list.BindableViewHolder

class StopViewHolder(v: View) : BindableViewHolder<RouteDetailsStopViewData>(v) {

    private val binding = MixedItemBinding.bind(v)

    override fun bindView(item: RouteDetailsStopViewData, position: Int, anInt: Int, clicks: (RouteDetailsStopViewData) -> Unit) {
        // Position 1 hides the strip and shows the start icon. A destination at position 5 hides
        // the strip and shows the footer. A non-destination at position 3 shows only the strip.
        binding.stopsConnectorStrip.isVisible = position != 1 && !item.isDestination
        binding.stopIcon.isVisible = position == 1
        binding.stopIconFooter.isVisible = item.isDestination
        binding.titleText.text = item.name
        val badgeColorList = ColorStateList.valueOf(Color.parseColor(item.operator.color))
        binding.stopIconFooter.imageTintList = badgeColorList
        binding.dividerTop.backgroundTintList = badgeColorList
        binding.stopsConnectorStrip.backgroundTintList = badgeColorList
        binding.stopIcon.imageTintList = badgeColorList
    }
}

// The row layout's views under the names this holder reads them by.
private val MixedItemBinding.stopIcon get() = imageOne
private val MixedItemBinding.stopIconFooter get() = imageTwo
private val MixedItemBinding.stopsConnectorStrip get() = dividerBottom
