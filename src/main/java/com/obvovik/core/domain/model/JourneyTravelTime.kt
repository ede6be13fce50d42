/*
 * Carries a chosen travel-time option, a millisecond timestamp and a selected time type through
 * Android Parcels. Each enum is written by its name and read back with valueOf. So writeToParcel
 * and createFromParcel must keep the same order: string, long, string.
 */
package com.obvovik.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class JourneyTravelTime(
        val selectedTravelTimeOption: TravelTimeOption,
        val timeInMillis: Long,
        val selectedTravelType: SelectedTimeType
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(selectedTravelTimeOption.name)
        out.writeLong(timeInMillis)
        out.writeString(selectedTravelType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JourneyTravelTime> {
        override fun createFromParcel(parcel: Parcel): JourneyTravelTime {
            // Reads in the order written. A null string fails at the !! check, and a name that
            // matches no constant makes valueOf throw.
            return JourneyTravelTime(
                TravelTimeOption.valueOf(parcel.readString()!!),
                parcel.readLong(),
                SelectedTimeType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<JourneyTravelTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyTravelTime> = Creator()
    }
}
