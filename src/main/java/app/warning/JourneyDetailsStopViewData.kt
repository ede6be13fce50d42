/*
 * Holds one stop's times, name and position within its segment's stop list; isHidden is mutable
 * and starts true.
 */
package app.warning

import app.ids.ResourceIds
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.domain.model.Operator

data class JourneyDetailsStopViewData(
    val departureTime: String,
    val arrivalTime: String,
    val stopName: String,
    val position: Int,
    val stopsCount: Int,
    val operator: Operator,
    val tripDuration: String,
    val isCancelled: Boolean,
    var isHidden: Boolean = true,
) : ListItem {
    /**
     * The getter recomputes this on each read. The last-stop test runs first, so with stopsCount 1
     * the stop at position 0 gets the last-stop layout.
     */
    override val layoutRes: Int
        get() = if (position == (stopsCount - 1)) ResourceIds.LayoutIds2.itemJourneyDetailsLastStop
        else if (position == 0) ResourceIds.LayoutIds2.itemJourneyDetailsFirstStop
        else ResourceIds.LayoutIds2.itemJourneyDetailsStop
}
