package timeselection

import java.util.Calendar

data class TimeSelectionViewData(
    var timeTravelTimeOption: TimeTravelTimeOption,
    var selectedDateAndTime : Calendar,
    var selectedTimeType : SelectedTimeType2
) {

    enum class SelectedTimeType2 {
        NOW, OTHER
    }

    /**
     * value fixes each option's integer: 0 for DEPARTURE, 1 for ARRIVAL.
     */
    enum class TimeTravelTimeOption(val value: Int) {
        DEPARTURE(0),
        ARRIVAL(1),
    }
}
