/*
 * Binds one route segment: departure, delay and arrival times, with text struck through when
 * cancelled. Below them is a nested list of the segment's disruptions followed by its stops. The
 * stops collapse to the first and last when the stop at position 0 is hidden. A warning click
 * removes that warning from the adapter and from the segment. A stop click rebuilds the adapter
 * items from disruptions and stops. Both cases end in a full notifyDataSetChanged.
 */
package app.journey.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding3.RouteSegmentBinding
import app.ids.ColorIds
import app.ids.StringResources
import io.reactivex.rxkotlin.addTo
import app.warning.JourneyDetailsSegmentViewData
import app.warning.JourneyDetailsStopViewData
import app.warning.JourneyDetailsWarningViewData as WarningViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import ui.adapters.BasicListAdapter

class RouteViewHolder(v: View) : BindableViewHolder<ListItem>(v) {

    private val binding = RouteSegmentBinding.bind(v)

    override fun bindView(
        item: ListItem,
        position: Int,
        size: Int,
        clicks: (ListItem) -> Unit
    ) {
        with(item as JourneyDetailsSegmentViewData) {
            bindRoute(position, size) { clicks(it as ListItem) }
        }
    }

    fun JourneyDetailsSegmentViewData.bindRoute(
        position: Int,
        size: Int,
        clicks: (Any?) -> Unit,
    ) {

        // The cancelled group is visible only when the segment is cancelled.
        binding.groupCancelled.isVisible = isCancelled

        binding.apply {
            busActualDeparture
                .applyStrikeThrough(isCancelled)
            busScheduledDeparture
                .applyStrikeThrough(isCancelled)
            busDelayed
                .applyStrikeThrough(isCancelled)
            busActualArrival
                .applyStrikeThrough(isCancelled)

            info.text = lineNumber

            busActualDeparture.text = context.getString(
                StringResources.actualDepartureTime,
                actualStart
            )

            // Only the last segment sets and shows the arrival time. Other positions hide
            // busActualArrival.
            if (position == size - 1) {
                busActualArrival.text = context.getString(
                    StringResources.actualArrivalTime,
                    actualEnd
                )
                busActualArrival.isVisible = true
            } else {
                busActualArrival.isVisible = false
            }

            // The default argument is true, so the scheduled time is always struck through,
            // overriding the call above. It is shown only when hasDelay is true.
            busScheduledDeparture
                .applyStrikeThrough()
            busScheduledDeparture.text = scheduledStartTime

            busScheduledDeparture.isVisible = hasDelay
            busDelayed.isVisible = hasDelay
            busDelayed.text = context.getString(
                StringResources.delayLabel,
                delayDuration
            )

            // hasNewDate switches the delay text to the bigDelayText colour, otherwise delayText
            // is used.
            busDelayed.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (hasNewDate)
                        ColorIds.bigDelayText
                    else
                        ColorIds.delayText
                )
            )

            // A new layout manager is created on every bind, replacing the one left by the
            // previous item this holder showed.
            items.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )

            // True only if a stop with position 0 exists and is hidden. A missing stop gives a
            // null result, which compares as false, so all stops are shown.
            val hideInitial = this@bindRoute
                .stops
                .firstOrNull { it.position == 0 }?.isHidden == true

            // Warnings always come before stops in the nested list.
            val list = (disruptions as List<ListItem>) + buildSubItemList(this@bindRoute, hideInitial)

            items.isNestedScrollingEnabled = false

            // The list is copied into a mutable list because removeSubItem and insertSubItems
            // change the adapter's items in place.
            val listAdapter = BasicListAdapter(list.toMutableList())
            items.adapter = listAdapter
            // A new click subscription is made on every bind and added to the holder's
            // subscription container.
            listAdapter.itemClicks
                .subscribe {
                    when (it) {
                        is WarningViewData -> onRemoveClick(
                            listAdapter,
                            this@bindRoute,
                            it
                        )
                        is JourneyDetailsStopViewData -> onInsertClick(
                            listAdapter,
                            this@bindRoute,
                            it
                        )
                    }

                    // Runs after either branch, so clicks on any other item type also trigger a
                    // full refresh.
                    listAdapter.notifyDataSetChanged()
                }
                .addTo(subscription)
        }

    }

    companion object {
        fun onInsertClick(
            listAdapter: BasicListAdapter,
            route: JourneyDetailsSegmentViewData,
            stop: JourneyDetailsStopViewData
        ) {
            insertSubItems(listAdapter, route, stop)
        }

        fun onRemoveClick(
            listAdapter: BasicListAdapter,
            route: JourneyDetailsSegmentViewData,
            warning: WarningViewData
        ) {
            removeSubItem(listAdapter, route, warning)
        }

        /**
         * Returns only the first and last stop when wide is true, otherwise all stops. For stops
         * A, B, C, D with wide set, the result is [A, D]. first() and last() throw
         * NoSuchElementException on an empty stop list.
         */
        private fun buildSubItemList(
            route: JourneyDetailsSegmentViewData,
            wide: Boolean
        ): List<ListItem> =
            with(route.stops) {
                if (wide) listOf(
                    first(),
                    last()
                ) else toMutableList()
            }

        /**
         * Replaces the adapter items with a fresh copy of the disruptions, then appends the stops.
         * The stops are collapsed according to the clicked stop's isHidden, not the stop at
         * position 0.
         */
        private fun insertSubItems(
            listAdapter: BasicListAdapter,
            route: JourneyDetailsSegmentViewData,
            stop: JourneyDetailsStopViewData
        ) {
            listAdapter.items =
                route.disruptions.toMutableList() as MutableList<ListItem>
            (listAdapter.items as MutableList).addAll(buildSubItemList(route, stop.isHidden))
        }

        /**
         * Removes the first equal warning from the adapter list and from the segment.
         */
        private fun removeSubItem(
            listAdapter: BasicListAdapter,
            route: JourneyDetailsSegmentViewData,
            warning: WarningViewData
        ) {
            (listAdapter.items as MutableList).remove(warning)
            // Assigns a copy without the warning back to route.disruptions, so a later
            // insertSubItems rebuild does not bring it back.
            route.disruptions =
                route.disruptions.toMutableList()
                    .also { it.remove(warning) }
        }
    }

}
