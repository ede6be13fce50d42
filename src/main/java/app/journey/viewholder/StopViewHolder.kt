/*
 * Binds a stop row: the stop name, struck through when cancelled, the icon image and connector
 * background tinted with the operator colour. The connector is dropped for the first row.
 */
package app.journey.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.isGone
import app.binding3.StopBinding
import app.warning.JourneyDetailsStopViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class StopViewHolder(v: View) : BindableViewHolder<ListItem>(v) {

    private val binding = StopBinding.bind(v)

    override fun bindView(
        item: ListItem,
        position: Int,
        size: Int,
        clicks: (ListItem) -> Unit
    ) {
        with(item as JourneyDetailsStopViewData) {
            bindStop(position, size) { clicks(it as ListItem) }
        }
    }

    fun JourneyDetailsStopViewData.bindStop(
        position: Int,
        size: Int,
        clicks: (Any?) -> Unit,
    ) {

        binding.stopName.applyStrikeThrough(isCancelled)
        binding.stopName.text = stopName

        val operatorColor = operator.color

        // Tints the icon's image, while the connector gets a background tint. Both throw on an
        // unparseable operator.color.
        binding.stopIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(operatorColor))
        binding.stopsConnector.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(operatorColor))

        // Only position 0 removes the connector from the layout. Every other position shows it.
        binding.stopsConnector.isGone = position == 0

    }

}
