/*
 * List row for one disruption warning with a count and an expanded flag.
 */
package app.servicedetails

import app.ids.LayoutIds
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.common.list.Swipible
import viewdata.WarningViewData

data class ServiceDetailsDisruption(
    val item: WarningViewData,
    val disruptionCount: Int,
    val isExpanded: Boolean
) : ListItem, Swipible {
    override val layoutRes: Int = LayoutIds.serviceDetailsDisruption

    /**
     * Reads item, so both always give the same warning.
     */
    val disruption: WarningViewData get() = item
}
