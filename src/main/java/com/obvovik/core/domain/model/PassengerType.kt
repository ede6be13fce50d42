/*
 * Holds one passenger category (key, display name, description and colour string) and makes it
 * Parcelable so it can travel in Android bundles and intents. writeToParcel writes the four
 * strings in declaration order, and Creator.createFromParcel reads them back in that same order,
 * so the two must be changed together. The companion exposes CREATOR for the framework, plus a
 * default instance and an empty instance that describes no selected passenger.
 */
package com.obvovik.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PassengerType(
    val passengerKey: String,
    val name: String,
    val description: String,
    val color: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(passengerKey)
        out.writeString(name)
        out.writeString(description)
        out.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PassengerType> {
        override fun createFromParcel(parcel: Parcel): PassengerType {
            // Each readString result is non-null asserted, so a parcel holding a null in any of
            // these slots throws NullPointerException.
            return PassengerType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PassengerType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val DEFAULT_KEY = ""
        const val DEFAULT_NAME = ""
        const val DEFAULT_DESCRIPTION = ""
        const val DEFAULT_PASSENGER_COLOR = "#009DA9"
        const val EMPTY_PASSENGER_NAME = "None"
        private const val EMPTY_DESCRIPTION = "Passenger not selected"
        private const val EMPTY_PASSENGER_COLOR = "#000000"

        @JvmField
        val CREATOR: Parcelable.Creator<PassengerType> = PassengerType.Creator()

        val DEFAULT_PASSENGER = PassengerType(
            passengerKey = DEFAULT_KEY,
            name = DEFAULT_NAME,
            description = DEFAULT_DESCRIPTION,
            color = DEFAULT_PASSENGER_COLOR
        )
        val EMPTY_PASSENGER = PassengerType(
            passengerKey = DEFAULT_KEY,
            name = EMPTY_PASSENGER_NAME,
            description = EMPTY_DESCRIPTION,
            color = EMPTY_PASSENGER_COLOR
        )
    }
}
