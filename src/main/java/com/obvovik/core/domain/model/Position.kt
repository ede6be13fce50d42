/*
 * A longitude/latitude pair of doubles that is Parcelable, with an all-zero DEFAULT_POSITION in
 * the companion.
 */
package com.obvovik.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Position(val lon: Double, val lat: Double) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lon)
        out.writeDouble(lat)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Position> {
        /**
         * Kotlin evaluates arguments left to right, so the first double read becomes lon, matching
         * the write order in writeToParcel.
         */
        override fun createFromParcel(source: Parcel): Position = Position(source.readDouble(), source.readDouble())
        override fun newArray(size: Int): Array<Position?> = arrayOfNulls(size)
    }

    companion object {
        const val DEFAULT_LON = 0.0
        const val DEFAULT_LAT = 0.0

        @JvmField
        val CREATOR: Parcelable.Creator<Position> = Position.Creator()

        val DEFAULT_POSITION: Position = Position(lon = DEFAULT_LON, lat = DEFAULT_LAT)
    }
}
