/*
 * Room entity for a saved journey. Origin and destination are embedded under separate column
 * prefixes, and the hour and minute of the chosen travel time are kept as their own columns. When
 * not given, they are taken from selectedTimeBase's millis in the device's default time zone.
 * selectedTime rebuilds a travel time from those two columns.
 */
package com.obvovik.core.favourites.persistence.favourite

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.SelectedTimeType
import java.util.Calendar
import java.util.Date

/**
 * For example, a base time of 14:05 gives selectedHours 14 and selectedMinutes 5, so a non-NOW key
 * ends in "14:5" with no zero padding. The same ends, option, type and time always yield the same
 * key.
 */
@Entity
@Keep
@TypeConverters(value = [FavouriteJourneyTypeConverters::class])
data class FavouriteJourneyEntity(val name: String,
                                  @Embedded(prefix = "origin_") val origin: Location,
                                  @Embedded(prefix = "destination_") val destination: Location,
                                  @Embedded val selectedTimeBase: JourneyTravelTime,
                                  val selectedHours: Int = Calendar.getInstance().apply { time = Date(selectedTimeBase.timeInMillis) }.get(Calendar.HOUR_OF_DAY),
                                  val selectedMinutes: Int = Calendar.getInstance().apply { time = Date(selectedTimeBase.timeInMillis) }.get(Calendar.MINUTE),
                                  // Built from both ends, the time option and type, and the time unless the journey is for now
                                  @PrimaryKey val journeyId: String = "${origin.id}${destination.id}${selectedTimeBase.selectedTravelTimeOption.value}${selectedTimeBase.selectedTravelType.name}${if (selectedTimeBase.selectedTravelType == SelectedTimeType.NOW) 0 else "$selectedHours:$selectedMinutes"}") {
    val selectedTime: JourneyTravelTime
        get() {
            // Only hour and minute are set, so the date, seconds and milliseconds are those of the
            // moment this getter runs, not the stored base time.
            val timeInMillis = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, selectedHours); set(Calendar.MINUTE, selectedMinutes) }.timeInMillis
            return selectedTimeBase.copy(timeInMillis = timeInMillis)
        }
}
