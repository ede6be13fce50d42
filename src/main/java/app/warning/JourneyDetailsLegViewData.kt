/*
 * Wraps one leg's segments in a single list item with a fixed leg layout.
 */
package app.warning

import app.ids.ResourceIds
import com.obvovik.core.common.list.ListItem

data class JourneyDetailsLegViewData(
    val segments: List<JourneyDetailsSegmentViewData>
) : ListItem {

    override val layoutRes: Int = ResourceIds.LayoutIds2.itemJourneyDetailsLeg
}
