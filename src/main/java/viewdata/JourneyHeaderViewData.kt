/*
 * A list item carrying a journey section header, its empty state and its travel time option.
 */
package viewdata

import com.obvovik.core.common.list.ListItem
import com.obvovik.core.domain.model.TravelTimeOption

data class JourneyHeaderViewData(
    val header: String,
    val isEmpty: Boolean,
    val travelTimeOption: TravelTimeOption,
    override val layoutRes: Int
) : ListItem
