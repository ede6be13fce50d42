/*
 * Binds a compact stop row: the stop name, struck through when cancelled, plus the connector and
 * icon backgrounds tinted with the operator colour. The connector shows at every position, and the
 * click callback is not wired to any view.
 */
package app.journey.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import app.binding3.SimpleStopBinding
import app.warning.JourneyDetailsStopViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class SimpleStopViewHolder(v: View) : BindableViewHolder<ListItem>(v) {

    private val binding = SimpleStopBinding.bind(v)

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

        // Color.parseColor throws IllegalArgumentException when operator.color cannot be parsed.
        // The same parsed colour is applied to both views.
        binding.stopsConnector.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(operatorColor))
        binding.stopIcon.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(operatorColor))

    }

}
