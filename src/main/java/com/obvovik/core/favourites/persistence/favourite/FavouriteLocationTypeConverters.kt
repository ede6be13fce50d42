/*
 * Room converters that store LocationType as its integer code and read it back.
 */
package com.obvovik.core.favourites.persistence.favourite

import androidx.room.TypeConverter
import com.obvovik.core.domain.model.LocationType

object FavouriteLocationTypeConverters {
    /**
     * Codes that match no enum value read back as LocationType.Other instead of failing.
     */
    @TypeConverter
    @JvmStatic
    fun getLocationType(code: Int): LocationType =
            LocationType.values().find { it.code == code } ?: LocationType.Other

    @TypeConverter
    @JvmStatic
    fun getLocationTypeInt(type: LocationType): Int = type.code
}
