/*
 * Binds one walking segment of a journey into a list row. bindView casts the generic list item to
 * segment view data and passes it to bind. bind then applies the cancelled state to four text
 * views, fills destination, distance, departure and duration, and shows the arrival line only on
 * the final row.
 */
package app.journey.viewholder

import android.view.View
import app.binding3.WalkingBinding
import app.ids.StringResources
import app.warning.JourneyDetailsSegmentViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class WalkingViewHolder(v: View) : BindableViewHolder<ListItem>(v) {
    /**
     * The binding is created once per holder and reused on every bind, so each bind call must set
     * every view it touches.
     */
    private val walkingDetailsSegment = WalkingBinding.bind(v)

    fun bind(
        item: JourneyDetailsSegmentViewData,
        position: Int,
        itemCount: Int,
        clicks: (ListItem) -> Unit
    ) {
        val cancelled = item.isCancelled
        val walkingDestination = walkingDetailsSegment.walkingDestination
        val textSeparateLine = walkingDetailsSegment.walkingMileage
        val walkingDeparture = walkingDetailsSegment.walkingDeparture
        val walkingTime = walkingDetailsSegment.walkingTime
        setStrikeThrough(cancelled, walkingDestination, textSeparateLine, walkingDeparture, walkingTime)
        walkingDestination.text = context.getString(StringResources.walkingDestination, item.destination)
        textSeparateLine.text = item.distance
        walkingDeparture.text = context.getString(StringResources.walkingDeparture, item.actualStart)
        // the arrival line is only shown on the last segment
        if (position == itemCount - 1) {
            // The last row is at itemCount - 1: with 3 items, only position 2 shows the arrival
            // time from actualEnd.
            walkingDetailsSegment.walkingArrival.text =
                context.getString(StringResources.walkingArrival, item.actualEnd)
            walkingDetailsSegment.walkingArrival.visibility = View.VISIBLE
        } else {
            // Both branches set visibility, so a holder that was bound earlier as the last row
            // does not keep showing the arrival line.
            walkingDetailsSegment.walkingArrival.visibility = View.GONE
        }
        walkingTime.text = item.tripDuration
    }

    override fun bindView(item: ListItem, position: Int, itemCount: Int, clicks: (ListItem) -> Unit) {
        // Any item that is not segment view data throws ClassCastException here.
        bind(item as JourneyDetailsSegmentViewData, position, itemCount, clicks)
    }
}
