/*
 * Produces the text shown for a journey's chosen travel time. getTravelTimeText branches on
 * whether the user chose now or a specific time. Now gives a fixed arrive-now or depart-now label.
 * A specific time is converted to a zoned date-time, shown as the time alone when it falls today
 * and as time and date otherwise, inside an arrive-at or depart-at template. getDateTime exposes
 * the same millisecond conversion.
 */
package app.location.mapper

import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.SelectedTimeType
import com.obvovik.core.domain.model.TravelTimeOption
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import app.ids.StringResources

class TravelTimeFormatter(private val dateTimeUtil: DateTimeUtil, private val resourceUtil: ResourceUtil,) {

    private fun getTimeOptionLabel(option: TravelTimeOption): String {
        return when (option) {
            TravelTimeOption.ARRIVAL -> resourceUtil.getString(StringResources.arriveNow)
            TravelTimeOption.DEPARTURE -> resourceUtil.getString(StringResources.departNow)
        }
    }

    private fun formatTravelTime(timeInMillis: JourneyTravelTime): String {
        val localDateTime = dateTimeUtil.convertMillisecondsToOffsetDateTimeWithZoneId(timeInMillis.timeInMillis)
        // isToday is checked on the converted date-time, but the non-today branch formats straight
        // from the raw milliseconds.
        val formattedTime = if (dateTimeUtil.isToday(localDateTime)) {
            dateTimeUtil.formatTime(localDateTime)
        } else {
            dateTimeUtil.formatTimeDate(timeInMillis.timeInMillis)
        }
        val resourceId = when (timeInMillis.selectedTravelTimeOption) {
            TravelTimeOption.ARRIVAL -> StringResources.arriveAt
            TravelTimeOption.DEPARTURE -> StringResources.departAt
        }
        // The formatted time fills the format argument of whichever template the selected option
        // picked.
        return resourceUtil.getString(resourceId, formattedTime)
    }

    fun getDateTime(journeyTravelTime: JourneyTravelTime) =
        dateTimeUtil.convertMillisecondsToOffsetDateTimeWithZoneId(journeyTravelTime.timeInMillis)

    fun getTravelTimeText(journeyTravelTime: JourneyTravelTime): String {
        return when (journeyTravelTime.selectedTravelType) {
            SelectedTimeType.NOW -> {
                return getTimeOptionLabel(journeyTravelTime.selectedTravelTimeOption)
            }
            SelectedTimeType.OTHER -> {
                return formatTravelTime(journeyTravelTime)
            }
        }
    }
}
