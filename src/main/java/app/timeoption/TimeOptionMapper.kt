/*
 * Converts between the time-selection view-data enums and the domain TravelTimeOption and
 * SelectedTimeType enums in both directions, and turns epoch milliseconds into a Calendar,
 * treating 0 as the current time.
 */
package app.timeoption

import com.obvovik.core.domain.model.SelectedTimeType
import com.obvovik.core.domain.model.TravelTimeOption
import com.obvovik.core.util.DateTimeUtil
import timeselection.TimeSelectionViewData
import java.util.Calendar

class TimeOptionMapper(private val dateTimeUtil: DateTimeUtil) {

    companion object

    /**
     * A value of 0L yields Calendar.getInstance(), the current time, so the epoch instant itself
     * cannot be requested here; any other value is converted by DateTimeUtil.
     */
    fun toCalendar(millis: Long): Calendar {
        return if (millis == 0L) Calendar.getInstance()
        else dateTimeUtil.convertMillisToCalendar(millis)
    }

    /**
     * converting from TimeSelectionViewData.TimeTravelTimeOption TO
     * TravelTimeOption object
     */
    fun toTravelTimeOption(
        timeOption: TimeSelectionViewData.TimeTravelTimeOption
    ) = when (timeOption) {
        // This when has no else branch, so adding a constant to TimeTravelTimeOption fails
        // compilation until it is mapped here.
        TimeSelectionViewData.TimeTravelTimeOption.DEPARTURE -> TravelTimeOption.DEPARTURE
        TimeSelectionViewData.TimeTravelTimeOption.ARRIVAL -> TravelTimeOption.ARRIVAL
    }

    /**
     * converting from TimeSelectionViewData.SelectedTimeType2 TO
     * SelectedTimeType object
     */
    fun toSelectedTimeType(
        selectedTimeType: TimeSelectionViewData.SelectedTimeType2
    ) = when (selectedTimeType) {
        TimeSelectionViewData.SelectedTimeType2.NOW -> SelectedTimeType.NOW
        TimeSelectionViewData.SelectedTimeType2.OTHER -> SelectedTimeType.OTHER
    }

    /**
     * converting from SelectedTimeType TO
     * TimeSelectionViewData.SelectedTimeType2 object
     */
    fun toSelectedTimeTypeDto(
        selectedTimeType: SelectedTimeType
    ) = when (selectedTimeType) {
        SelectedTimeType.NOW -> TimeSelectionViewData.SelectedTimeType2.NOW
        SelectedTimeType.OTHER -> TimeSelectionViewData.SelectedTimeType2.OTHER
    }

    /**
     * converting from TravelTimeOption TO
     * TimeSelectionViewData.TimeTravelTimeOption object
     */
    fun toTimeOptionDto(
        timeOption: TravelTimeOption
    ) = when (timeOption) {
        // Inverse of toTravelTimeOption: DEPARTURE and ARRIVAL map to their same-named
        // counterparts, so a round trip returns the original value.
        TravelTimeOption.DEPARTURE -> TimeSelectionViewData.TimeTravelTimeOption.DEPARTURE
        TravelTimeOption.ARRIVAL -> TimeSelectionViewData.TimeTravelTimeOption.ARRIVAL
    }
}
