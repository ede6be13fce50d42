/*
 * Describes validity dates, trip counts, valid days and times, and a holidays flag, and makes them
 * Parcelable. A Parcel is read by position, so writeToParcel and Creator.createFromParcel must use
 * the same field order. EMPTY_VALIDITY supplies default values.
 */
package com.obvovik.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Validity(
        val activateBefore: String,
        val validFrom: String,
        val validTo: String,
        val activeTo: String,
        val numberOfTrips: Int,
        val numberOfTripsUsed: Int,
        val daysValid: List<String>,
        val timeValid: List<Int>,
        val isValidOnHolidays: Boolean
) : Parcelable{
    companion object {
        const val DEFAULT_ACTIVATE_BEFORE = ""
        val DEFAULT_DAYS_VALID = emptyList<String>()
        val DEFAULT_TIME_VALID = emptyList<Int>()
        const val DEFAULT_IS_VALID_ON_HOLIDAYS = false
        const val DEFAULT_VALID_FROM = ""
        const val DEFAULT_VALID_TO = ""
        const val DEFAULT_ACTIVE_TO = ""
        const val DEFAULT_NUMBER_OF_TRIPS = 0

        /**
         * DEFAULT_NUMBER_OF_TRIPS is used for both numberOfTrips and numberOfTripsUsed, so both
         * are 0.
         */
        val EMPTY_VALIDITY = Validity(DEFAULT_ACTIVATE_BEFORE, DEFAULT_VALID_FROM, DEFAULT_VALID_TO, DEFAULT_ACTIVE_TO, DEFAULT_NUMBER_OF_TRIPS, DEFAULT_NUMBER_OF_TRIPS, DEFAULT_DAYS_VALID, DEFAULT_TIME_VALID, DEFAULT_IS_VALID_ON_HOLIDAYS)

        @JvmField
        val CREATOR: Parcelable.Creator<Validity> = Creator()
    }

    class Creator : Parcelable.Creator<Validity> {
        /**
         * Reads values in the exact order writeToParcel wrote them. The !! calls throw if a string
         * or string list comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = Validity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                // The list size is written first, followed by each element
                mutableListOf<Int>().also { ints ->
                    for (i in 0 until parcel.readInt()) ints.add(parcel.readInt())
                },
                parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Validity>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activateBefore)
        out.writeString(validFrom)
        out.writeString(validTo)
        out.writeString(activeTo)
        out.writeInt(numberOfTrips)
        out.writeInt(numberOfTripsUsed)
        out.writeStringList(daysValid)
        // Writes the size before the elements so the reader knows how many ints follow; for
        // example, [8, 17] writes 2, 8, 17.
        out.writeInt(timeValid.size)
        timeValid.forEach { out.writeInt(it) }
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (isValidOnHolidays) 1 else 0)
    }
}
