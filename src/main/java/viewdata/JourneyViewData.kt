/*
 * A list item for one journey: times, duration and price come preformatted as strings, while
 * departureDate and arrivalDate keep the raw OffsetDateTime values.
 */
package viewdata

import org.threeten.bp.OffsetDateTime
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.domain.model.Operator

data class JourneyViewData(
    val tripId: String,
    val firstStopName: String,
    val tripDuration: String,
    val tripTime: String,
    val price: String,
    val legs: List<Any>,
    val departureTime: String,
    val scheduledTime: String,
    val isDelay: Boolean,
    val isCanceled: Boolean,
    val hasDisruption: Boolean,
    val isOperator: Operator,
    val isMajorDelay: Boolean,
    val departureDate: OffsetDateTime,
    val arrivalDate: OffsetDateTime,
    override val layoutRes: Int
) : ListItem
