/*
 * Holds a location entry for display and passes it between Android components as a Parcelable.
 * Entries sort by source, then by name. writeToParcel and CREATOR must handle the fields in the
 * same order.
 */
package journey.model

import android.os.Parcel
import android.os.Parcelable
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType

data class LocationViewData(
    val id: String,
    val name: String,
    val source: LocationType = LocationType.Other,
    val folder: Boolean = false,
    val alias: String? = null,
    val location: Location? = null
) : Comparable<LocationViewData>, Parcelable {

    /**
     * Computed once at construction and kept out of equals. For the current location it is empty
     * rather than the name.
     */
    val label = if (source == LocationType.CurrentLocation) "" else name

    val isFolder: Boolean get() = folder

    override fun describeContents() = 0

    /**
     * Sorts higher source ordinals first, then names in ascending, case-sensitive order. For
     * example, if other.source is greater, this returns 1 and this entry goes after it.
     */
    fun compareWith(other: LocationViewData): Int {
        return when {
            other.source > this.source -> 1
            other.source < this.source -> -1
            other.name < this.name -> 1
            other.name > this.name -> -1
            else -> 0
        }
    }

    override fun compareTo(other: LocationViewData): Int = compareWith(other)

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeString(source.name)
            writeInt(if (folder) 1 else 0)
            writeString(alias)
            writeParcelable(location, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationViewData> {
            // id and name are read back with !!, so a null in either throws during unparcelling.
            override fun createFromParcel(parcel: Parcel): LocationViewData = LocationViewData(
                parcel.readString()!!,
                parcel.readString()!!,
                LocationType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable(LocationViewData::class.java.classLoader)
            )
            override fun newArray(size: Int): Array<LocationViewData?> = arrayOfNulls(size)
        }
    }
}
