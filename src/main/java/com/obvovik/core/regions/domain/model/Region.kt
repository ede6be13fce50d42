/*
 * Holds a region's code and name and makes the pair Parcelable, so it can be sent in a Bundle or
 * Intent. The default constants give an empty placeholder region.
 */
package com.obvovik.core.regions.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Region(val code: String, val name: String) : Parcelable {

    override fun describeContents() = 0

    /**
     * The code is written first and the name second, and createFromParcel must read them back in
     * that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
    }

    companion object {

        const val DEFAULT_CODE = ""
        const val DEFAULT_NAME = ""
        val DEFAULT_REGION = Region(DEFAULT_CODE, DEFAULT_NAME)

        @JvmField
        val CREATOR: Parcelable.Creator<Region> = Creator()
    }

    class Creator : Parcelable.Creator<Region> {

        override fun createFromParcel(parcel: Parcel): Region {
            // Both !! operators throw a NullPointerException if the parcel holds a null string
            // where a field is expected.
            return Region(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
    }
}
