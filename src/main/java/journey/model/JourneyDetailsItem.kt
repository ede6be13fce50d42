package journey.model

import androidx.annotation.DrawableRes
import com.obvovik.core.common.list.ListItem

/**
 * A row of the journey details list that stands for one segment: its mode and icon, line number,
 * duration, description and whether it is cancelled.
 */
interface JourneyDetailsItem : ListItem {
    val segmentTransportMode: SegmentTransportMode

    @get:DrawableRes
    val icon: Int

    val lineNumber: String

    val tripDuration: String

    /** Ends with the segment's length in minutes, which a walk's chip shows. */
    val description: String

    val isCancelled: Boolean
}
