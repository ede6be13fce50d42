/*
 * Holds a zone's code, name, region name and code, list of places and PDF link, and makes it
 * Parcelable. The Creator rebuilds a Zone by reading the fields in the order writeToParcel wrote
 * them. DEFAULT_ZONE fills every field with its default constant.
 */
package com.obvovik.core.regions.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Zone(
    val code: String,
    val name: String,
    val region: String,
    val regionCode: String,
    val places: List<String>,
    val pdfLink: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The six writes must stay in the same order as the reads in createFromParcel, because a
     * parcel stores values by position rather than by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(region)
        out.writeString(regionCode)
        // The list is written with writeStringList, so the Creator reads it back with
        // createStringArrayList.
        out.writeStringList(places)
        out.writeString(pdfLink)
    }

    companion object {

        const val DEFAULT_CODE = ""
        const val DEFAULT_NAME = ""
        const val DEFAULT_REGION = ""
        const val DEFAULT_REGION_CODE = ""
        const val DEFAULT_PDF_LINK = ""
        val DEFAULT_PLACES: List<String> = emptyList()

        val DEFAULT_ZONE = Zone(
            DEFAULT_CODE,
            DEFAULT_NAME,
            DEFAULT_REGION,
            DEFAULT_REGION_CODE,
            DEFAULT_PLACES,
            DEFAULT_PDF_LINK
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = Creator()
    }

    class Creator : Parcelable.Creator<Zone> {

        override fun createFromParcel(parcel: Parcel): Zone {
            // Any null that comes out of the parcel makes !! throw a NullPointerException, so a
            // Zone is never built with a missing field.
            return Zone(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        /**
         * The platform calls newArray when it reads typed arrays, and the slots start as null.
         */
        override fun newArray(size: Int): Array<Zone?> = arrayOfNulls(size)
    }
}
