/*
 * Carries a name, a description and a list of places as a hand-written Parcelable, so it can be
 * passed inside a Bundle.
 */
package com.obvovik.tickets.order.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CaltaLiaViewData(
    val name: String,
    val description: String,
    val places: List<String>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeStringList(places)
    }

    companion object CREATOR : Parcelable.Creator<CaltaLiaViewData> {
        /**
         * Fields are read in the same order writeToParcel wrote them. The !! throws if a null
         * string or list is read back.
         */
        override fun createFromParcel(parcel: Parcel): CaltaLiaViewData =
            CaltaLiaViewData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<CaltaLiaViewData?> = arrayOfNulls(size)
    }
}
