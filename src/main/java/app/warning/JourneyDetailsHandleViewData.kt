/*
 * Describes a journey's handle row, holding origin, destination and duration text, and fixes its
 * list layout.
 */
package app.warning

import app.ids.ResourceIds
import com.obvovik.core.common.list.ListItem

data class JourneyDetailsHandleViewData(
    val journeyDetailsOriginLocation: String,
    val journeyDetailsDestinationLocation: String,
    val journeyDetailsDuration: String
) : ListItem {

    override val layoutRes: Int = ResourceIds.LayoutIds2.itemJourneyDetailsHandle
}
