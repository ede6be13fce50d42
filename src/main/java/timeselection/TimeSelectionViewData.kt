/*
 * Holds a trip time choice: departure or arrival, a date and time, and whether it means now or
 * another time, each changeable through setters.
 */
package timeselection

import java.util.Calendar

data class TimeSelectionViewData(
    private var timeOption: TimeTravelTimeOption,
    private var selectedDateAndTime : Calendar,
    private var selectedTimeType : SelectedTimeType2
) {
    fun getTimeTravelTimeOption() = timeOption
    fun setTimeTravelTimeOption(option: TimeTravelTimeOption) { timeOption = option }
    fun getSelectedDateAndTime() = selectedDateAndTime
    /**
     * Stores the given Calendar by reference. Because this is a data class, every setter also
     * changes what equals and hashCode return.
     */
    fun setSelectedDateAndTime(calendar: Calendar) { selectedDateAndTime = calendar }
    fun getSelectedTimeType() = selectedTimeType
    fun setSelectedTimeType(type: SelectedTimeType2) { selectedTimeType = type }

    enum class SelectedTimeType2 {
        NOW, OTHER
    }

    enum class TimeTravelTimeOption(val value: Int) {
        DEPARTURE(0),
        ARRIVAL(1),
    }
}
