package app.journey.viewholder

import android.view.View
import app.binding3.LegBinding
import app.warning.JourneyDetailsHandleViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class LegViewHolder(v: View) : BindableViewHolder(v) {

    private val binding = LegBinding.bind(v)

    override fun bindView(
        item: ListItem,
        position: Int,
        size: Int,
        clicks: (Any?) -> Unit
    ) {
        with(item as JourneyDetailsHandleViewData) {
            bindLeg(position, size, clicks)
        }
    }

    fun JourneyDetailsHandleViewData.bindLeg(
        position: Int,
        size: Int,
        clicks: (Any?) -> Unit,
    ) {

        binding.apply {
            // this@bindLeg is required because, inside binding.apply, origin, destination and
            // duration resolve to the binding's views.
            origin.text = this@bindLeg.origin
            destination.text = this@bindLeg.destination
            duration.text = this@bindLeg.duration
        }

    }

}
