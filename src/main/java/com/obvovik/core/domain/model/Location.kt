/*
 * Describes a named place with its position, type codes and optional alias, and parcels itself by
 * hand. writeToParcel writes the fields in a fixed order and CREATOR reads them back in that same
 * order, so the two must always change together. The companion also supplies default values, an
 * empty Location and default camera bounds.
 */
package com.obvovik.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class Location(
    val name: String,
    val id: String,
    val position: Position,
    val type: Int,
    val extId: String,
    val locationType: LocationType,
    val folder: Boolean = false,
    var alias: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel exactly, or every field after a mismatch is
     * read wrongly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(id)
        position.writeToParcel(out, flags)
        out.writeInt(type)
        out.writeString(extId)
        // The enum travels as its name and is restored with valueOf, which throws if the name
        // matches no constant.
        out.writeString(locationType.name)
        // folder travels as 1 or 0, and any nonzero int reads back as true.
        out.writeInt(if (folder) 1 else 0)
        // alias may be null, and readString on the reading side gives that null back.
        out.writeString(alias)
    }

    companion object {
        const val CURRENT_LOCATION_ID = "-1"

        private const val DEFAULT_ENGLAND_NORTH_LAT = 55.883422
        private const val DEFAULT_ENGLAND_NORTH_LON = -1.957212

        private const val DEFAULT_ENGLAND_SOUTH_LAT = 50.714643
        private const val DEFAULT_ENGLAND_SOUTH_LON = -1.624636

        const val DEFAULT_CAMERA_BOUNDS_OFFSET = 200
        const val DEFAULT_NAME = ""
        const val DEFAULT_ID = "-1"
        const val EMPTY_ID = ""
        const val DEFAULT_TYPE = 0
        const val DEFAULT_EXT_ID = ""
        val DEFAULT_POSITION = Position(0.0, 0.0)
        private val DEFAULT_LOCATION_TYPE = LocationType.Other

        @VisibleForTesting
        val EMPTY_LOCATION = Location(
            name = DEFAULT_NAME,
            id = EMPTY_ID,
            position = DEFAULT_POSITION,
            type = DEFAULT_TYPE,
            extId = DEFAULT_EXT_ID,
            locationType = DEFAULT_LOCATION_TYPE
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            // The non-null string fields are read with !!, so a null stored in any of them throws
            // NullPointerException.
            override fun createFromParcel(inp: Parcel) = Location(
                name = inp.readString()!!,
                id = inp.readString()!!,
                position = Position.CREATOR.createFromParcel(inp),
                type = inp.readInt(),
                extId = inp.readString()!!,
                locationType = LocationType.valueOf(inp.readString()!!),
                folder = inp.readInt() != 0,
                alias = inp.readString()
            )

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }

        private val boundsBuilder = LatLngBounds.Builder()
        /**
         * The bounds are the smallest box holding both points, for example latitudes 50.714643 to
         * 55.883422 and longitudes -1.957212 to -1.624636.
         */
        val DEFAULT_CAMERA_BOUNDS: LatLngBounds = boundsBuilder.include(
            LatLng(
                DEFAULT_ENGLAND_NORTH_LAT,
                DEFAULT_ENGLAND_NORTH_LON
            )
        )
            .include(
                LatLng(
                    DEFAULT_ENGLAND_SOUTH_LAT,
                    DEFAULT_ENGLAND_SOUTH_LON
                )
            )
            .build()
    }
}
