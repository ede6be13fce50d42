/*
 * Room converters for the favourite-journey columns: enums are stored by name, a Position as a
 * "lat,lon" string and a LocationType as its integer code. Each pair must stay the inverse of the
 * other, or stored rows will not read back as written.
 */
package com.obvovik.core.favourites.persistence.favourite

import androidx.room.TypeConverter
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.domain.model.Position
import com.obvovik.core.domain.model.SelectedTimeType
import com.obvovik.core.domain.model.TravelTimeOption

object FavouriteJourneyTypeConverters {

    /**
     * valueOf throws IllegalArgumentException for a stored name that no constant has, so renaming
     * a constant breaks reading older rows.
     */
    @JvmStatic
    @TypeConverter
    fun getTravelTimeOption(stringValue: String) = TravelTimeOption.valueOf(stringValue)

    @JvmStatic
    @TypeConverter
    fun getTravelTimeOptionString(type: TravelTimeOption) = type.name

    @JvmStatic
    @TypeConverter
    fun getSelectedTimeType(stringValue: String) = SelectedTimeType.valueOf(stringValue)

    @JvmStatic
    @TypeConverter
    fun getSelectedTimeTypeString(type: SelectedTimeType) = type.name

    @JvmStatic
    @TypeConverter
    fun getPosition(stringValue: String): Position = try {
        val values = stringValue.split(",")
        Position(values[0].toDouble(), values[1].toDouble())
    } catch (e: Throwable) {
        Position.DEFAULT_POSITION
    }

    @JvmStatic
    @TypeConverter
    fun getPositionString(type: Position) = "${type.lat},${type.lon}"

    @JvmStatic
    @TypeConverter
    fun getLocationType(code: Int) = run {
        for (locationType in LocationType.values()) {
            if (locationType.code == code) {
                return@run locationType
            }
        }
        return@run LocationType.Other
    }

    @JvmStatic
    @TypeConverter
    fun getLocationTypeInt(type: LocationType) = type.code
}
